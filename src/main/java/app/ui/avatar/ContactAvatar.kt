package app.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.compose.ComposeHelpersKt

/** The avatar of the contact a phone number belongs to (record info and player screens). */
object ContactAvatar {

    /**
     * The avatar of [number]'s contact (its phone-book name's initial, else [placeholder]); without
     * a [modifier] it is a 100 dp circle in the primary colour.
     */
    @Composable
    fun Content(number: String, placeholder: ImageVector? = null, modifier: Modifier? = null) {
        val context = LocalContext.current
        val name = remember(number) { ComposeHelpersKt.getContactDisplayName(context, number) }
        app.avatar.ContactAvatar(
            name,
            modifier ?: Modifier.size(100.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
            placeholder ?: Icons.Filled.Person,
        )
    }

    /**
     * [Content] as compiled code calls it: (number, placeholder, tint, unused, modifier) with an
     * explicit composer; bit i of [default] set means argument i was not given.
     */
    @Suppress("UNUSED_PARAMETER")
    fun render(
        number: String, placeholder: ImageVector?, tint: Long, unused: Any?, modifier: Modifier?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val icon = if (default and 2 == 0) placeholder else null
        val mod = if (default and 16 == 0) modifier else null
        val content: @Composable () -> Unit = { Content(number, icon, mod) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
