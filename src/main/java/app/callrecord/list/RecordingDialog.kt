package app.callrecord.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Pieces of the record-info dialog as compiled code uses them. */
object RecordingDialog {
    /**
     * The close button's label ([CloseButtonContent]) as a compiled RowScope content lambda. Not
     * cast with `as`: Kotlin's cast to a function type checks the arity, and a ComposableLambda
     * (every arity at once) reports 2.
     */
    val content: (RowScope, Composer, Int) -> Any? = erased(CloseButtonContent)

    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T
}
