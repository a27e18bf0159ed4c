package A3

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** androidx.compose.ui.graphics.vector.PathBuilder. */
typealias b_2 = PathBuilder

/** PathBuilder(); the Int argument is an R8 artefact and is ignored. */
fun b_2(@Suppress("UNUSED_PARAMETER") unused: Int): PathBuilder = PathBuilder()

/** nodes. */
val PathBuilder.b: List<PathNode> get() = nodes

/** close(). */
fun PathBuilder.c() = close()

/** moveTo(x, y). */
fun PathBuilder.k(x: Float, y: Float) = moveTo(x, y)

/** curveTo(x1, y1, x2, y2, x3, y3). */
fun PathBuilder.d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)

/** curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3). */
fun PathBuilder.e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)

/** reflectiveCurveToRelative(dx1, dy1, dx2, dy2). */
fun PathBuilder.m(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)

/** lineTo(x, y). */
fun PathBuilder.i(x: Float, y: Float) = lineTo(x, y)

/** lineToRelative(dx, dy). */
fun PathBuilder.j(dx: Float, dy: Float) = lineToRelative(dx, dy)

/** horizontalLineToRelative(dx). */
fun PathBuilder.h(dx: Float) = horizontalLineToRelative(dx)

/** verticalLineToRelative(dy). */
fun PathBuilder.p(dy: Float) = verticalLineToRelative(dy)
