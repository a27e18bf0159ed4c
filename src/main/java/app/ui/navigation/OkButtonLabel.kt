package app.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.screens2.ButtonLabels

/** Label of the dialogs' confirming back TextButton (MainScreenLambda#3). */
object OkButtonLabel {
    /** "OK" (the existing ButtonLabels.ok) as a compiled RowScope content lambda. */
    @Suppress("UNCHECKED_CAST")
    val content: (RowScope, Composer, Int) -> Unit = ButtonLabels.ok as (RowScope, Composer, Int) -> Unit
}
