package app.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.runComposable
import polis.app.callrecorder.R

/** The action-mode bar's delete icon. */
@Composable
fun DeleteIcon() = Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete))

/** The close icon. */
@Composable
fun CloseIcon() = Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))

/** IconButton contents the compiled recordings bar passes (MainScreenLambda#8). */
object ComposableSingletons {
    /** [DeleteIcon] as a compiled content lambda. */
    val content: (Composer, Int) -> Unit = { composer, changed -> runComposable(composer, changed) { DeleteIcon() } }
}

/** IconButton contents the compiled close button passes (MainScreenLambda#9). */
object IconSingletons {
    /** [CloseIcon] as a compiled content lambda. */
    val content: (Composer, Int) -> Unit = { composer, changed -> runComposable(composer, changed) { CloseIcon() } }
}
