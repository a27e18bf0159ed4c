package T5

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/** An R8-merged holder of library members (Compose resources and foundation scrolling, an icon cache, Coil's bitmap check). */
object l_2 {
    /** The backing field of `Icons.Filled.Fingerprint`: null until the icon is first built. */
    @JvmStatic
    var b: ImageVector? = null

    /** `painterResource(id)`. */
    @JvmStatic
    fun y(id: Int, composer: Composer): Painter {
        val content: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> Painter)(composer, 0)
    }

    /** `rememberScrollState()` (initial position 0). */
    @JvmStatic
    fun A(composer: Composer): ScrollState {
        val content: @Composable () -> ScrollState = { rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> ScrollState)(composer, 0)
    }

    /** `modifier.verticalScroll(state)` with the default enabled, fling behaviour and direction. */
    @JvmStatic
    fun C(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** Coil's `Bitmap.Config.isHardware`: true only for [Bitmap.Config.HARDWARE] (API 26 and up). */
    @JvmStatic
    fun u(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
