package W

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.Text as RealText
import androidx.compose.material3.TextField as RealTextField

// material3 1.3.1 composables in the compiled shape that the source-level UI files (app/rating)
// call them with: same argument lists as R8 left them, but named after the real function and
// imported in place of it. `$default` bit i set = original parameter i not given (library default).

@Suppress("UNCHECKED_CAST")
private fun slot(content: ((Composer, Int) -> Any?)?) = content as (@Composable () -> Unit)?

/**
 * Text(String, ...) as W.T2_2.b, but fontSize is a real TextUnit (color, letterSpacing and
 * lineHeight stay packed Longs). Mask over the 17 original parameters: text 0, modifier 1,
 * color 2, fontSize 3, fontWeight 5, letterSpacing 7, textAlign 9, lineHeight 10, overflow 11,
 * softWrap 12, maxLines 13, minLines 14, style 16.
 */
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontWeight: FontWeight?,
    letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, default: Int,
) = emit({
    RealText(
        text = text,
        modifier = if (given(default, 1) && modifier != null) modifier else Modifier,
        color = if (given(default, 2)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(default, 3)) fontSize else TextUnit.Unspecified,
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

/**
 * TextField(String, ...). R8 dropped the parameters whose default is the placeholder itself
 * (readOnly, placeholder, prefix, suffix, supportingText, isError, interactionSource) and
 * `$changed2`. Mask over the 23 original parameters: value 0, onValueChange 1, modifier 2,
 * enabled 3, textStyle 5, label 6, leadingIcon 8, trailingIcon 9, visualTransformation 14,
 * keyboardOptions 15, keyboardActions 16, singleLine 17, maxLines 18, minLines 19, shape 21,
 * colors 22.
 */
fun TextField(
    value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean, textStyle: TextStyle?,
    label: ((Composer, Int) -> Any?)?, leadingIcon: ((Composer, Int) -> Any?)?, trailingIcon: ((Composer, Int) -> Any?)?,
    visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
    singleLine: Boolean, maxLines: Int, minLines: Int, shape: Shape?, colors: TextFieldColors?,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = emit({
    val oneLine = if (given(default, 17)) singleLine else false
    RealTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (given(default, 2) && modifier != null) modifier else Modifier,
        enabled = if (given(default, 3)) enabled else true,
        textStyle = if (given(default, 5) && textStyle != null) textStyle else LocalTextStyle.current,
        label = if (given(default, 6)) slot(label) else null,
        leadingIcon = if (given(default, 8)) slot(leadingIcon) else null,
        trailingIcon = if (given(default, 9)) slot(trailingIcon) else null,
        visualTransformation = if (given(default, 14) && visualTransformation != null) visualTransformation else VisualTransformation.None,
        keyboardOptions = if (given(default, 15) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
        keyboardActions = if (given(default, 16) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
        singleLine = oneLine,
        maxLines = if (given(default, 18)) maxLines else if (oneLine) 1 else Int.MAX_VALUE,
        minLines = if (given(default, 19)) minLines else 1,
        shape = if (given(default, 21) && shape != null) shape else TextFieldDefaults.shape,
        colors = if (given(default, 22) && colors != null) colors else TextFieldDefaults.colors(),
    )
}, composer, changed)
