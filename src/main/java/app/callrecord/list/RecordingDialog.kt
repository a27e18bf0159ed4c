package app.callrecord.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Pieces of the record-info dialog as compiled code uses them. */
object RecordingDialog {
    /** The close button's label ([CloseButtonContent]) as a compiled RowScope content lambda. */
    @Suppress("UNCHECKED_CAST")
    val content: (RowScope, Composer, Int) -> Any? = CloseButtonContent as (RowScope, Composer, Int) -> Any?
}
