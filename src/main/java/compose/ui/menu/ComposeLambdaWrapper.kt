package compose.ui.menu

import androidx.compose.runtime.Composer
import app.permissions.ContentStyle
import androidx.compose.ui.text.TextStyle
import X.T
import Z.d_2

/** Re-runs one of two composables with the stored arguments and updated changed flags. */
class ComposeLambdaWrapper(
    val color: Long,
    val style: TextStyle,
    val content: (Composer, Int) -> Unit,
    val flags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the stored flags with bit 0 set are passed through
     * d_2.X instead. Kind 0 calls ContentStyle.StyledContent and any other kind calls T.b.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> ContentStyle.StyledContent(color, style, content, composer, d_2.X(flags or 1))
            else -> T.b(color, style, content, composer, d_2.X(flags or 1))
        }
    }
}
