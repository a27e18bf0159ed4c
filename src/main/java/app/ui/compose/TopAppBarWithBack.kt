/*
 * Builds the settings screens' top bar from a Material 3 TopAppBar with a title, a back arrow that
 * runs the caller's callback, and optional trailing actions. TopAppBarWithBack passes the caller's
 * composer and change flags to runComposable and draws BackTopBar with actions left at its empty
 * default.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** The settings screens' top bar: [title] and a back arrow that runs [onBack]; [actions] at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // TopAppBar is part of the experimental Material 3 API, so the function opts in. The actions
    // default is an empty lambda, so callers without trailing icons pass nothing.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // Screen readers announce this arrow with the close string; no separate back
                // string is used.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.close))
            }
        },
        actions = actions,
    )
}

/** [BackTopBar] in its compiled shape (passcode/ui/DialogContent). */
fun TopAppBarWithBack(title: String, onBack: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer, changed) { BackTopBar(title, onBack) }
