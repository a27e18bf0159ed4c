/*
 * Lays out the about screen as a column inset by the caller's padding. It holds the app name and
 * version from ContentState, one clickable row per link and a Close button. Links arrive as pairs
 * of a string resource id and an address. The id becomes text during composition, and a click
 * opens the address through the platform URI handler. ScreenContent.render wraps a
 * NavigateBackAction in the plain onBack lambda and runs AboutContent through runComposable with
 * the caller's composer.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.ContentState
import app.navigation.NavigateBackAction
import app.ui.compose.runComposable
import app.ui.widgets.Title
import polis.app.callrecorder.R

/**
 * The about screen's body: the app's name and version, one row per link in [links] (title's
 * string id, address; a click opens the address), and a Close button that runs [onBack].
 */
@Composable
fun AboutContent(padding: PaddingValues, links: List<Pair<Int, String>>, state: ContentState, onBack: () -> Unit) {
    // The handler is read here, during composition, because a CompositionLocal cannot be read
    // inside the click lambda, which runs outside composition.
    val uriHandler = LocalUriHandler.current
    // The outer padding comes from the caller. The fixed 16 dp insets are added per element below.
    Column(Modifier.fillMaxSize().padding(padding)) {
        Title(state.appName, Modifier.padding(16.dp))
        Text(state.versionName, Modifier.padding(horizontal = 16.dp))
        // An empty links list leaves only the name, version and Close button. Each row is followed
        // by a divider, so the last link also has one above the button.
        for ((title, url) in links) {
            ListItem(
                headlineContent = { Text(stringResource(title)) },
                supportingContent = { Text(url) },
                modifier = Modifier.fillMaxWidth().clickable { uriHandler.openUri(url) },
            )
            HorizontalDivider()
        }
        // align is the ColumnScope modifier. End puts the button at the trailing edge, which is
        // the right side in left-to-right layouts.
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.End).padding(16.dp)) {
            Text(stringResource(R.string.close))
        }
    }
}

/** R8-merged holder: the about screen's body. */
object ScreenContent {
    /** [AboutContent] in its compiled shape (ComposeSlotRenderer#4). */
    fun render(
        padding: PaddingValues,
        links: List<Pair<Int, String>>,
        state: ContentState,
        back: NavigateBackAction,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) { AboutContent(padding, links, state, { back() }) }
}
