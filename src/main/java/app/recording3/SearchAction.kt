/*
 * Action carrying the search on/off flag and the query, which the handler writes together.
 */
package app.recording3

data class SearchAction(val enabled: Boolean, val query: String) : RecordAction() {

    override fun toString(): String = "Search(enabled=$enabled, query=$query)"
}
