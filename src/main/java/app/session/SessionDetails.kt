/*
 * Holds a single session identifier; equality compares sessionId.
 */
package app.session

data class SessionDetails(
        val sessionId: String
)
