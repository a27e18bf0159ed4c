/*
 * Supplies the content of a button row label, with the label chosen by an integer kind fixed at
 * construction; the companion holds one shared instance per label.
 */
package app.recording3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import java.util.Locale
import polis.app.callrecorder.R
import app.ui.ButtonTextSizes

/**
 * Kind 0 shows the update label at 20sp. Any other kind shows the undo label uppercased, sized by
 * ButtonTextSizes.undoLabelSize.
 */
class ButtonLabelContent(private val kind: Int) {

    /**
     * The RowScope argument is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: RowScope) {
        // Uppercasing uses Locale.ROOT, so the undo label's casing does not change with the device
        // language.
        when (kind) {
            0 -> Text(
                stringResource(id = R.string.update),
                fontSize = 20.sp
            )

            else -> Text(
                stringResource(id = R.string.undo).uppercase(Locale.ROOT),
                fontSize = ButtonTextSizes.undoLabelSize
            )
        }
    }

    companion object {
        val update = ButtonLabelContent(0)
        val undo = ButtonLabelContent(1)
    }
}
