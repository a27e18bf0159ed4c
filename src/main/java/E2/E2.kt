package E2

import androidx.compose.ui.graphics.vector.ImageVector

/** An R8-merged holder; these are its library members (the app's members are elsewhere in the tree's plan). */
object I_2 {
    /** The backing field of `Icons.AutoMirrored.Filled.Backspace`: null until the icon is first built. */
    @JvmStatic
    var a_5: ImageVector? = null
}
