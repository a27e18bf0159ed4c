package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.runComposable
import polis.app.callrecorder.R

/** Label of the dialogs' back TextButton (MainScreenLambda's last kind). */
object CancelButtonLabel {
    /** "Cancel" as a compiled RowScope content lambda. */
    val content: (RowScope, Composer, Int) -> Unit = { _, composer, changed ->
        runComposable(composer, changed) { Text(stringResource(R.string.cancel)) }
    }
}
