package g7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

/** R8-merged material icon caches: [a_5] holds Filled.MoreVert once built; [C] is Filled.Person. */
object a_2 {
    @JvmField
    var a_5: ImageVector? = null

    fun C(): ImageVector = Icons.Filled.Person
}
