/*
 * Route holding a page title and URL, serialized through WebViewerSerializer.
 */
package app.navigation

import kotlinx.serialization.Serializable

@Serializable(with = WebViewerSerializer::class)
internal data class WebViewer(
    val title: String,
    val url: String,
)
