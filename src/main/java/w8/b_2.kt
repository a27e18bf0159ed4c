package w8

/** Labels of dialog buttons. */
object b_2 {
    /** "OK" (the existing app.passcode.ui.OkButtonContent). */
    val a: (androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Any? =
        app.passcode.ui.OkButtonContent
}
