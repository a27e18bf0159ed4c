@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y0

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** PathNode.MoveTo(x, y). */
typealias n_2 = PathNode.MoveTo

/** PathNode.RelativeVerticalTo(dy). */
typealias z_2 = PathNode.RelativeVerticalTo

/** PathNode.RelativeLineTo(dx, dy). */
typealias u_2 = PathNode.RelativeLineTo

/** PathNode.Close (field c). */
object j_2 {
    val c: PathNode = PathNode.Close
}

/** VectorKt: `a` = DefaultFillType. */
object G_2 {
    val a = DefaultFillType
}

/**
 * ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
 * tintColor, tintBlendMode, autoMirror) through its `$default` constructor: [mask] bit 5 set = default
 * tintColor (Unspecified), bit 6 = default tintBlendMode (SrcIn), bit 7 = default autoMirror (false).
 */
class e_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (mask and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        if (mask and 128 != 0) false else autoMirror,
    )

    /** build(). */
    fun b(): ImageVector = builder.build()

    companion object {
        /** materialPath: addPath(pathData, DefaultFillType, "", fill, 1f, null, 1f, 1f, Butt, Bevel, 1f). */
        @Suppress("UNCHECKED_CAST")
        fun a(builder: e_2, pathData: List<*>, fill: Brush) {
            builder.builder.addPath(
                pathData as List<PathNode>, DefaultFillType, "", fill, 1f, null, 1f, 1f,
                StrokeCap.Butt, StrokeJoin.Bevel, 1f,
            )
        }
    }
}
