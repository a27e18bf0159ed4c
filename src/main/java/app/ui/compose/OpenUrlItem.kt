package app.ui.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.navigation.NavigateBackAction

/**
 * The web viewer screen (the WebViewer route: help, FAQ, terms): [title] in a top bar with a back
 * arrow, and [url] loaded in a WebView below it.
 */
@Composable
fun WebViewerScreen(title: String, url: String, onBack: () -> Unit) {
    Scaffold(topBar = { BackTopBar(title, onBack) }) { padding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    loadUrl(url)
                }
            },
            update = { view -> if (view.url != url) view.loadUrl(url) },
            modifier = Modifier.fillMaxSize().padding(padding),
        )
    }
}

/** [WebViewerScreen] in its compiled shape (ComposeLambdaHandler's last kind). */
fun OpenUrlItem(title: String, url: String, navigateBack: NavigateBackAction, composer: Composer, changed: Int) =
    runComposable(composer, changed) { WebViewerScreen(title, url) { navigateBack() } }
