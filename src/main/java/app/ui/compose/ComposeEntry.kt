package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] with the composer a compiled caller hands over (the R8 entries of the app's
 * composables). Only the force bit of the caller's `$changed` is passed on: its other bits describe
 * the entry's own parameters, which the composable inside checks itself.
 */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
}
