package C0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** ClipKt (`l` = Modifier.clip(shape)), merged by R8 with the cache field of Icons.Filled.Pause (`d`). */
object c_2 {
    @JvmField
    var d: ImageVector? = null

    fun l(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
