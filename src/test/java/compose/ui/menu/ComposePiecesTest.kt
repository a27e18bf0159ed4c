/*
 * Tests small Compose helpers without a UI host. They cover the dropdown menu's position provider,
 * which places a menu below its anchor, moves it left or up near the window's edges and reports
 * the chosen rectangle to a callback. They also cover nearest-anchor lookup by distance and by
 * direction, and a state-updating lambda whose third argument picks between scaling a size and
 * clamping a progress value. The last test is a fling that hands both axes to the transform in a
 * single call.
 */
package compose.ui.menu

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.scroll.PanStateHolder
import ui.scroll.scrollFlingCoroutine

class ComposePiecesTest {
    @Test
    fun theMenuOpensBelowTheAnchorAndMovesWhereTheWindowEnds() {
        val reported = mutableListOf<IntRect>()
        // The offset is zero and density is 1, so dp equals px and the expected offsets are plain
        // pixel sums.
        val provider = DropdownMenuPositionProvider(DpOffset(0.dp, 0.dp), Density(1f)) { _, menu -> reported.add(menu) }
        val window = IntSize(1000, 1000)
        val menu = IntSize(300, 200)
        fun at(anchor: IntRect) = provider.calculatePosition(anchor, window, LayoutDirection.Ltr, menu)

        // x is the anchor's left, 100, and y its bottom, 150. The menu fits because 100 + 300 ≤
        // 1000 and 150 + 200 stays above the bottom margin.
        assertEquals(IntOffset(100, 150), at(IntRect(100, 100, 200, 150)))
        assertEquals(IntRect(IntOffset(100, 150), menu), reported.last())
        // Too close to the right edge: the menu's end lines up with the anchor's end.
        assertEquals(IntOffset(680, 150), at(IntRect(900, 100, 980, 150)))
        // Too close to the bottom (48 px margin): the menu opens above the anchor.
        assertEquals(IntOffset(100, 700), at(IntRect(100, 900, 200, 950)))
    }

    @Test
    fun draggableAnchorsFindTheNearestAnchor() {
        val anchors = MapDraggableAnchors(mapOf("closed" to 0f, "half" to 50f, "open" to 100f))
        // 60 lies 10 from half and 40 from open, so half is nearest. Going up from 60 gives open;
        // going down gives half.
        assertEquals("half", anchors.closestAnchor(60f))
        assertEquals("open", anchors.closestAnchorInDirection(60f, true))
        assertEquals("half", anchors.closestAnchorInDirection(60f, false))
        assertTrue(anchors.positionOf("gone").isNaN())
        // With no anchors there is nothing to return, so the lookup gives null rather than
        // throwing.
        assertNull(MapDraggableAnchors(emptyMap<String, Float>()).closestAnchor(1f))
    }

    @Test
    fun stateLambdasScaleSizesAndClampProgress() {
        val size = mutableStateOf(Size(0f, 0f))
        StateUpdateLambda(2f, size, 0).invoke(Size(10f, 20f))
        // Mode 0 scales the size: 10 × 20 by 2 becomes 20 × 40.
        assertEquals(Size(20f, 40f), size.value)

        val semantics = SemanticsConfiguration()
        StateUpdateLambda(1.5f, 0f..1f, 2).invoke(semantics)
        // Mode 2 writes progress semantics with the value clamped to the range, so 1.5 becomes 1.
        assertEquals(ProgressBarRangeInfo(1f, 0f..1f), semantics[SemanticsProperties.ProgressBarRangeInfo])
    }

    @Test
    fun aFlingPansByBothAxesInOneStep() = runBlocking {
        val pans = mutableListOf<Offset>()
        PanStateHolder(TransformableState { _, pan, _ -> pans.add(pan) }).scrollFlingCoroutine(3f, 4f)
        // Both components arrive in a single pan, not as separate x and y steps.
        assertEquals(listOf(Offset(3f, 4f)), pans)
    }
}
