package app.permissions

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import permission.hasPermissions as contextHasPermissions

/** True when every one of [permissions] is granted (PermissionRequest). */
fun hasPermissions(context: Context, vararg permissions: String): Boolean =
    context.contextHasPermissions(*permissions)

/** material3's content colour + text style provider. */
object ContentStyle {
    /** ProvideContentColorTextStyle(color, style, content) (the same as X.T.b). */
    fun StyledContent(color: Long, style: TextStyle, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        X.T.b(color, style, content, composer, changed)
}
