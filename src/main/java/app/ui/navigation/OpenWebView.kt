/*
 * Navigation event that carries the title and address of a page to show in a web view.
 */
package app.ui.navigation

internal data class OpenWebView(
    val title: String,
    val url: String
) : NavEvent()
