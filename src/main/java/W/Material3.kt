package W

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties

// material3 1.3.1 under its R8 names. Composables keep R8's argument lists: where R8 kept the
// `$default` mask, bit i set means original parameter i was not given (library default); where R8
// folded the mask away, the arguments in the folded positions are placeholders and the library
// default applies. Colours and text units come packed in Longs, Dp as Float. Only bit 0 (force)
// of the caller's `$changed` reaches the wrapper lambda: its other bits describe the original
// parameters, and the real composable inside re-checks them itself.

/** ColorScheme.primary, packed. */
val ColorScheme.a: Long get() = primary.value.toLong()

/** ColorScheme.onBackground, packed. */
val ColorScheme.o: Long get() = onBackground.value.toLong()

/** ColorScheme.onSurface, packed. */
val ColorScheme.q: Long get() = onSurface.value.toLong()

/** `drawerState.a` = its (material3-internal) AnchoredDraggableState; callers read only `.g.value`. */
val DrawerState.a: DrawerAnchoredState get() = DrawerAnchoredState(this)

/** Stand-in for material3's internal AnchoredDraggableState<DrawerValue>: `g` is its currentValue state. */
class DrawerAnchoredState(private val drawer: DrawerState) {
    val g: State<DrawerValue> = object : State<DrawerValue> {
        override val value: DrawerValue get() = drawer.currentValue
    }
}

/** DrawerState's private animateTo(value) with the default spec and velocity, i.e. open()/close(). */
suspend fun DrawerState.Companion.a(state: DrawerState, value: DrawerValue) =
    if (value == DrawerValue.Open) state.open() else state.close()

/** DrawerState.close(). */
suspend fun DrawerState.b() = close()

/** LocalColorScheme (internal in material3 1.3.1, read through its public JVM getter). */
object M_2 {
    @Suppress("UNCHECKED_CAST")
    val a: ProvidableCompositionLocal<ColorScheme> = Class.forName("androidx.compose.material3.ColorSchemeKt")
        .getMethod("getLocalColorScheme").invoke(null) as ProvidableCompositionLocal<ColorScheme>
}

/** MenuKt. */
object C0_2 {
    /** MenuVerticalMargin (48.dp, internal in material3). */
    val a: Dp = 48.dp
}

internal fun color(packed: Long) = Color(packed.toULong())

/** A packed TextUnit (high bits type: 1 = sp, 2 = em; low 32 bits the float value). */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

internal fun overflow(value: Int) = when (value) {
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    else -> TextOverflow.Clip
}

internal fun given(default: Int, index: Int) = default and (1 shl index) == 0

@Suppress("UNCHECKED_CAST")
internal fun emit(content: @Composable () -> Unit, composer: Composer, changed: Int) =
    (content as (Composer, Int) -> Unit)(composer, changed and 1)

@Suppress("UNCHECKED_CAST")
private fun slot(content: (Composer, Int) -> Any?) = content as @Composable () -> Unit

/**
 * A content lambda as the composable function type its slot takes, without Kotlin's arity check
 * (which a ComposableLambda, a Function2 first, fails for slots with a scope receiver).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

@Suppress("UNCHECKED_CAST")
private fun click(onClick: () -> Any?) = onClick as () -> Unit

/** TextKt. */
object T2_2 {
    /**
     * Text(String, ...). R8 dropped fontStyle, fontFamily, textDecoration and onTextLayout; the
     * mask is over the 17 original parameters (text 0, modifier 1, color 2, fontSize 3,
     * fontWeight 5, letterSpacing 7, textAlign 9, lineHeight 10, overflow 11, softWrap 12,
     * maxLines 13, minLines 14, style 16).
     */
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, default: Int,
    ) = emit({
        Text(
            text = text,
            modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
            color = if (given(default, 2)) color(color) else Color.Unspecified,
            fontSize = if (given(default, 3)) textUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(default, 5)) fontWeight else null,
            letterSpacing = if (given(default, 7)) textUnit(letterSpacing) else TextUnit.Unspecified,
            textAlign = if (given(default, 9)) textAlign else null,
            lineHeight = if (given(default, 10)) textUnit(lineHeight) else TextUnit.Unspecified,
            overflow = if (given(default, 11)) overflow(overflow) else TextOverflow.Clip,
            softWrap = if (given(default, 12)) softWrap else true,
            maxLines = if (given(default, 13)) maxLines else Int.MAX_VALUE,
            minLines = if (given(default, 14)) minLines else 1,
            style = if (given(default, 16) && style != null) style else LocalTextStyle.current,
        )
    }, composer, changed)
}

/** IconKt. */
object w0_2 {
    /** Icon(imageVector, contentDescription, modifier, tint); mask bits 2 modifier, 3 tint. */
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = emit({
        if (given(default, 3)) {
            Icon(imageVector, contentDescription, if (given(default, 2) && modifier != null) modifier else Modifier, color(tint))
        } else {
            Icon(imageVector, contentDescription, if (given(default, 2) && modifier != null) modifier else Modifier)
        }
    }, composer, changed)
}

/** ButtonKt + IconButtonKt + DividerKt. */
object E0_2 {
    /**
     * Button; R8 dropped interactionSource. Mask bits: 1 modifier, 2 enabled, 3 shape, 4 colors,
     * 5 elevation, 6 border, 7 contentPadding.
     */
    fun b(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        content: (RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = emit({
        @Suppress("UNCHECKED_CAST")
        Button(
            onClick = click(onClick),
            modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
            enabled = if (given(default, 2)) enabled else true,
            shape = if (given(default, 3) && shape != null) shape else ButtonDefaults.shape,
            colors = if (given(default, 4) && colors != null) colors else ButtonDefaults.buttonColors(),
            elevation = if (given(default, 5)) elevation else ButtonDefaults.buttonElevation(),
            border = if (given(default, 6)) border else null,
            contentPadding = if (given(default, 7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
            content = erased(content),
        )
    }, composer, changed)

    /** HorizontalDivider(modifier, thickness, color); mask bits 0, 1, 2. */
    fun d(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) = emit({
        HorizontalDivider(
            modifier = if (given(default, 0) && modifier != null) modifier else Modifier,
            thickness = if (given(default, 1)) Dp(thickness) else DividerDefaults.Thickness,
            color = if (given(default, 2)) color(color) else DividerDefaults.color,
        )
    }, composer, changed)

    /**
     * IconButton(onClick) { content }. R8 folded the mask (modifier, enabled, colors and
     * interactionSource defaulted): enabled is always true, null modifier/colors mean default.
     */
    fun e(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int,
    ) = emit({
        if (colors != null) {
            IconButton(click(onClick), modifier ?: Modifier, colors = colors, content = slot(content))
        } else {
            IconButton(click(onClick), modifier ?: Modifier, content = slot(content))
        }
    }, composer, changed)

    /**
     * OutlinedButton with shape and border. R8 dropped elevation and interactionSource and folded
     * the mask (enabled, colors, contentPadding defaulted): enabled is always true.
     */
    fun g(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        border: BorderStroke?, contentPadding: PaddingValues?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int,
    ) = emit({
        @Suppress("UNCHECKED_CAST")
        OutlinedButton(
            onClick = click(onClick),
            modifier = modifier ?: Modifier,
            shape = shape ?: ButtonDefaults.outlinedShape,
            colors = colors ?: ButtonDefaults.outlinedButtonColors(),
            border = border ?: ButtonDefaults.outlinedButtonBorder(true),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            content = erased(content),
        )
    }, composer, changed)

    /**
     * TextButton; R8 dropped elevation, border and interactionSource. Mask bits: 1 modifier,
     * 2 enabled, 3 shape, 4 colors, 7 contentPadding.
     */
    fun h(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = emit({
        @Suppress("UNCHECKED_CAST")
        TextButton(
            onClick = click(onClick),
            modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
            enabled = if (given(default, 2)) enabled else true,
            shape = if (given(default, 3) && shape != null) shape else ButtonDefaults.textShape,
            colors = if (given(default, 4) && colors != null) colors else ButtonDefaults.textButtonColors(),
            contentPadding = if (given(default, 7) && contentPadding != null) contentPadding else ButtonDefaults.TextButtonContentPadding,
            content = erased(content),
        )
    }, composer, changed)
}

/** AndroidMenu_androidKt. */
object n_2 {
    /**
     * DropdownMenu(expanded, onDismissRequest) { content }. R8 dropped border, `$changed1` and
     * the mask; every other argument was defaulted, so the values passed for them are placeholders.
     */
    fun a(
        expanded: Boolean, onDismissRequest: () -> Any?, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
        properties: PopupProperties?, shape: Shape?, containerColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: (ColumnScope, Composer, Int) -> Any?, composer: Composer, changed: Int,
    ) = emit({
        @Suppress("UNCHECKED_CAST")
        DropdownMenu(expanded, click(onDismissRequest), modifier ?: Modifier, content = erased(content))
    }, composer, changed)

    /**
     * DropdownMenuItem(text, onClick). R8 dropped the icons and interactionSource and folded the
     * mask: enabled is always true, null modifier/colors/contentPadding mean default.
     */
    fun b(
        text: (Composer, Int) -> Any?, onClick: () -> Any?, modifier: Modifier?, enabled: Boolean,
        colors: MenuItemColors?, contentPadding: PaddingValues?, composer: Composer, changed: Int,
    ) = emit({
        DropdownMenuItem(
            text = slot(text),
            onClick = click(onClick),
            modifier = modifier ?: Modifier,
            colors = colors ?: MenuDefaults.itemColors(),
            contentPadding = contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding,
        )
    }, composer, changed)
}

/** RadioButtonKt. */
object O1_2 {
    /** RadioButton(selected, onClick); R8 folded the mask (modifier, enabled, colors defaulted). */
    fun a(
        selected: Boolean, onClick: (() -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        composer: Composer, changed: Int,
    ) = emit({
        RadioButton(
            selected = selected,
            onClick = onClick?.let { click(it) },
            modifier = modifier ?: Modifier,
            colors = colors ?: RadioButtonDefaults.colors(),
        )
    }, composer, changed)
}

/** SliderKt. */
object w2_2 {
    /**
     * Slider(value, onValueChange, modifier, valueRange = range). R8 dropped steps and
     * interactionSource and folded the mask (enabled, steps, onValueChangeFinished, colors
     * defaulted): enabled is always true.
     */
    fun b(
        value: Float, onValueChange: (Float) -> Unit, modifier: Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>, onValueChangeFinished: (() -> Unit)?, colors: SliderColors?,
        composer: Composer, changed: Int,
    ) = emit({
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier ?: Modifier,
            valueRange = valueRange,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors ?: SliderDefaults.colors(),
        )
    }, composer, changed)
}

/** FloatingActionButtonKt. */
object r0_2 {
    /**
     * FloatingActionButton(onClick, modifier) { content }. R8 dropped interactionSource and folded
     * the mask (shape, containerColor, contentColor, elevation defaulted).
     */
    fun a(
        onClick: () -> Any?, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
        elevation: FloatingActionButtonElevation?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int,
    ) = emit({
        FloatingActionButton(
            onClick = click(onClick),
            modifier = modifier ?: Modifier,
            shape = shape ?: FloatingActionButtonDefaults.shape,
            elevation = elevation ?: FloatingActionButtonDefaults.elevation(),
            content = slot(content),
        )
    }, composer, changed)
}

/** ProgressIndicatorKt. */
object L1_2 {
    /**
     * CircularProgressIndicator(progress = { ... }, modifier). R8 folded the mask (color,
     * strokeWidth, trackColor, strokeCap, gapSize defaulted).
     */
    fun a(
        progress: () -> Float, modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long,
        strokeCap: Int, gapSize: Float, composer: Composer, changed: Int,
    ) = emit({
        CircularProgressIndicator(progress = progress, modifier = modifier ?: Modifier)
    }, composer, changed)
}

/** NavigationDrawerKt. */
object s1_2 {
    /**
     * NavigationDrawerItem(label, selected = false, onClick). R8 dropped the constant `selected`
     * and interactionSource; the three nulls are defaulted arguments.
     */
    fun d(
        label: (Composer, Int) -> Any?, onClick: () -> Any?, modifier: Modifier?, icon: ((Composer, Int) -> Any?)?,
        badge: ((Composer, Int) -> Any?)?, composer: Composer, changed: Int,
    ) = emit({
        NavigationDrawerItem(
            label = slot(label),
            selected = false,
            onClick = click(onClick),
            modifier = modifier ?: Modifier,
            icon = icon?.let { slot(it) },
            badge = badge?.let { slot(it) },
        )
    }, composer, changed)
}
