/*
 * Places a popup menu next to its anchor. For each axis it tries a fixed list of candidate
 * placements in order and keeps the first that fits inside the window. When none fits, it falls
 * back to a window-edge placement picked by which half of the window holds the anchor's center.
 * All candidates are built once at construction from the content offset, converted to pixels
 * through density. Each calculation reports the anchor and the resulting menu rectangle to
 * onPositionCalculated before returning the offset.
 */
package compose.ui.menu

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import W.C0_2
import X.V_2
import X.W_2
import X.d_2
import X.e_2
import l0.a_2
import l0.b_2

/** Provide custom positioning logic to align the menu relative to the anchor composable. */
class DropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit,
) : PopupPositionProvider {
    /**
     * Margin in pixels from the top and bottom window edges; a vertical placement fits only when
     * it stays this far inside both edges.
     */
    val verticalMargin = with(density) { C0_2.a.roundToPx() }

    val startAnchors =
        d_2(
            b_2.m,
            b_2.m,
            with(density) { contentOffset.x.roundToPx() },
        )
    val endAnchors =
        d_2(
            b_2.o,
            b_2.o,
            with(density) { contentOffset.x.roundToPx() },
        )
    val leftToWindowLeft = V_2(a_2.c)
    val rightToWindowRight = V_2(a_2.d)

    /**
     * Y offset in pixels, shared by the top, bottom and center vertical candidates.
     */
    private val offsetY = with(density) { contentOffset.y.roundToPx() }
    val topAnchors =
        e_2(
            b_2.j,
            b_2.l,
            offsetY,
        )
    val bottomAnchors =
        e_2(
            b_2.l,
            b_2.j,
            offsetY,
        )
    val centerAnchors =
        e_2(
            b_2.k,
            b_2.j,
            offsetY,
        )
    val topToWindowTop = W_2(b_2.j, verticalMargin)
    val bottomToWindowBottom = W_2(b_2.l, verticalMargin)

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Center from left and right, e.g. left 100 and right 300 give 200; the centers only
        // choose each axis's edge fallback.
        val anchorCenterX = anchorBounds.left + (anchorBounds.right - anchorBounds.left) / 2
        val anchorCenterY = anchorBounds.top + anchorBounds.height / 2
        val windowWidth = windowSize.width
        val windowHeight = windowSize.height

        // An anchor in the left half of the window falls back to leftToWindowLeft, otherwise to
        // rightToWindowRight.
        val candidateX =
            if (anchorCenterX < windowWidth / 2) {
                leftToWindowLeft
            } else {
                rightToWindowRight
            }

        val x: Int = run {
            // Tried in this order: startAnchors, endAnchors, then the edge fallback.
            val algorithms = listOf(startAnchors, endAnchors, candidateX)
            var result = 0
            for ((i, algorithm) in algorithms.withIndex()) {
                result =
                    algorithm.a(
                        anchorBounds,
                        windowSize,
                        popupContentSize.width,
                        layoutDirection,
                    )
                // A result fits when the popup spans 0..windowWidth, e.g. width 200 in a 1080
                // window accepts x from 0 to 880; the last candidate is kept even if it does not
                // fit.
                if (i == algorithms.lastIndex || (result >= 0 && result + popupContentSize.width <= windowWidth)) {
                    break
                }
            }
            result
        }

        val candidateY =
            if (anchorCenterY < windowHeight / 2) {
                topToWindowTop
            } else {
                bottomToWindowBottom
            }

        val y: Int = run {
            // Vertical candidates are called without a layout direction, unlike the horizontal
            // ones.
            val algorithms = listOf(topAnchors, bottomAnchors, centerAnchors, candidateY)
            var result = 0
            for ((i, algorithm) in algorithms.withIndex()) {
                result =
                    algorithm.a(
                        anchorBounds,
                        windowSize,
                        popupContentSize.height,
                    )
                // The last candidate is returned without the fit check.
                if (i == algorithms.lastIndex) {
                    break
                }
                // Needs the margin at both ends: with margin 48 and window height 2000, a 300 px
                // popup needs y between 48 and 1652.
                if (result >= verticalMargin && result + popupContentSize.height <= windowHeight - verticalMargin) {
                    break
                }
            }
            result
        }

        val menuOffset = IntOffset(x, y)
        // The reported rectangle is built from the chosen offset and the popup size.
        onPositionCalculated(anchorBounds, IntRect(menuOffset, popupContentSize))
        return menuOffset
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Compares the constructor inputs plus the derived verticalMargin; the candidate objects
        // are not compared.
        other is DropdownMenuPositionProvider -> contentOffset == other.contentOffset && density == other.density && verticalMargin == other.verticalMargin && onPositionCalculated == other.onPositionCalculated
        else -> false
    }

    override fun hashCode(): Int = (((contentOffset.hashCode() * 31 + density.hashCode()) * 31 + verticalMargin) * 31) + onPositionCalculated.hashCode()

    override fun toString(): String = "DropdownMenuPositionProvider(" +
            "contentOffset=$contentOffset, " +
            "density=$density, " +
            "verticalMargin=$verticalMargin, " +
            "onPositionCalculated=$onPositionCalculated)"
}
