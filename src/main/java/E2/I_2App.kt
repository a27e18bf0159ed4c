package E2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

// The app's members of the R8-merged holder I_2 (its library member is in E2.kt).

/** The contact avatar of a number (= app.ui.avatar.ContactAvatar.render). */
fun I_2.c(
    number: String, placeholder: ImageVector?, tint: Long, unused: Any?, modifier: Modifier?,
    composer: Composer, changed: Int, default: Int,
) = app.ui.avatar.ContactAvatar.render(number, placeholder, tint, unused, modifier, composer, changed, default)

/** A playback time in milliseconds as "m:ss" (= app.format.formatDuration). */
fun I_2.T(millis: Int): String = app.format.formatDuration(millis)
