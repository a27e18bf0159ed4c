/*
 * Builds callbacks that take a title and ask the navigation handler to open either a fixed product
 * page or the usage-terms page in a web view.
 */
package app.ui.navigation

import app.navigation.NavActionHandler

internal fun openLink(onOpen: NavActionHandler): (String) -> Unit =
    { title: String -> onOpen(OpenWebView(title, "https://vendor.example/products/call-recorder/")) }

internal fun openHelp(onOpen: NavActionHandler): (String) -> Unit = {
    title: String -> onOpen(OpenWebView(title, "https://vendor.example/products/call-recorder/call-recorder-usage-terms-and-privacy-policy/"))
}
