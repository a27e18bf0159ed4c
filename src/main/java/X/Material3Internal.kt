/*
 * Computes where a dropdown menu's popup goes. The MenuPosition interfaces each return one
 * coordinate from the anchor bounds, the window size and the menu size. Four data classes
 * implement them in two ways: aligning to the anchor plus an offset, or aligning within the window
 * and clamping to a margin. T.b wraps a content lambda so it sees a given content colour and a
 * text style merged into the current one, and it is called with an explicit Composer.
 */
package X

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

// androidx.compose.material3.internal (Kotlin-internal in material3 1.3.1), written out from the
// 1.3.1 bytecode under R8's names.

/** material3 internal MenuPosition: `a` is `position(...)`. */
object MenuPosition {
    /**
     * a returns the menu's left x; it takes the layout direction so an implementation can mirror
     * for RTL.
     */
    interface Horizontal {
        fun a(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int
    }

    /**
     * a returns the menu's top y; there is no layout direction, because nothing is mirrored
     * vertically.
     */
    interface Vertical {
        fun a(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int
    }
}

/** AnchorAlignmentOffsetPosition.Horizontal: aligns the menu to the anchor, offset mirrored in RTL. */
data class d_2(
    val menuAlignment: Alignment.Horizontal,
    val anchorAlignment: Alignment.Horizontal,
    val offset: Int,
) : MenuPosition.Horizontal {
    override fun a(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int {
        // Example: anchor left 100, width 200, aligned End gives 200; menu width 80 aligned End
        // gives -80; offset 10 in LTR gives 100+200-80+10 = 230, which puts the menu's right edge
        // 10 past the anchor's right edge.
        val anchorAlignmentOffset = anchorAlignment.align(0, anchorBounds.width, layoutDirection)
        val menuAlignmentOffset = -menuAlignment.align(0, menuWidth, layoutDirection)
        // Negating the offset in RTL makes a positive offset move the menu toward the end side in
        // both directions.
        val resolvedOffset = if (layoutDirection == LayoutDirection.Ltr) offset else -offset
        return anchorBounds.left + anchorAlignmentOffset + menuAlignmentOffset + resolvedOffset
    }
}

/** AnchorAlignmentOffsetPosition.Vertical. */
data class e_2(
    val menuAlignment: Alignment.Vertical,
    val anchorAlignment: Alignment.Vertical,
    val offset: Int,
) : MenuPosition.Vertical {
    override fun a(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int {
        val anchorAlignmentOffset = anchorAlignment.align(0, anchorBounds.height)
        val menuAlignmentOffset = -menuAlignment.align(0, menuHeight)
        // Same sum as d_2.a, applied to heights, and the offset is never mirrored.
        return anchorBounds.top + anchorAlignmentOffset + menuAlignmentOffset + offset
    }
}

/** WindowAlignmentMarginPosition.Horizontal: centred if the menu is wider than the window minus margins. */
data class V_2(val alignment: Alignment.Horizontal, val margin: Int = 0) : MenuPosition.Horizontal {
    override fun a(anchorBounds: IntRect, windowSize: IntSize, menuWidth: Int, layoutDirection: LayoutDirection): Int {
        // When the menu cannot fit between the margins it is centred and may cross them; e.g.
        // window 400, margin 20, menu 380 >= 360 gives x = 10.
        if (menuWidth >= windowSize.width - 2 * margin) {
            return Alignment.CenterHorizontally.align(menuWidth, windowSize.width, layoutDirection)
        }
        val x = alignment.align(menuWidth, windowSize.width, layoutDirection)
        // The early return keeps margin below the upper bound, which coerceIn needs. Example:
        // window 400, margin 20, menu 100 aligned End gives 300, which is clamped to 280.
        return x.coerceIn(margin, windowSize.width - margin - menuWidth)
    }
}

/** WindowAlignmentMarginPosition.Vertical. */
data class W_2(val alignment: Alignment.Vertical, val margin: Int = 0) : MenuPosition.Vertical {
    override fun a(anchorBounds: IntRect, windowSize: IntSize, menuHeight: Int): Int {
        if (menuHeight >= windowSize.height - 2 * margin) {
            // Same rules as V_2.a, applied to the height with no layout direction.
            return Alignment.CenterVertically.align(menuHeight, windowSize.height)
        }
        val y = alignment.align(menuHeight, windowSize.height)
        return y.coerceIn(margin, windowSize.height - margin - menuHeight)
    }
}

/** ProvideContentColorTextStyleKt. */
object T {
    /**
     * ProvideContentColorTextStyle(contentColor, textStyle, content): provides LocalContentColor
     * and LocalTextStyle merged with [style]. Only bit 0 (force) of [changed] reaches the wrapper.
     */
    fun b(color: Long, style: TextStyle, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        // The cast lets the content be handed to CompositionLocalProvider as its slot.
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        // The ambient LocalTextStyle is read before anything is provided, so the fields set in
        // style override it and the unset ones keep their ambient values.
        val provide: @Composable () -> Unit = {
            val mergedStyle = LocalTextStyle.current.merge(style)
            CompositionLocalProvider(
                LocalContentColor provides Color(color.toULong()),
                LocalTextStyle provides mergedStyle,
                content = body,
            )
        }
        // Only bit 0 (force) of changed is passed on, because the provider lambda has no
        // parameters of its own to re-check.
        @Suppress("UNCHECKED_CAST")
        (provide as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
