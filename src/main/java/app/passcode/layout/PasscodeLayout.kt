/*
 * Draws the screen for setting a pass code and reports each finished code. PasscodeLayout.content
 * forwards its arguments to PasscodeSetLayout, which stacks a title, the dot indicator and the
 * keypad in a centred column. Typed digits leave through enterSetPasscode and
 * enterConfirmPasscode. The keypad's match result goes through onResult, which first passes it to
 * updatePassCodeConfig and then, on a mismatch, launches ShakeCoroutine on the remembered scope.
 * The shake Animatable is the state they share: the coroutine moves it and the indicator's offset
 * reads it.
 */
package app.passcode.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.dots.PasscodeIndicator
import app.keypad.PasscodeKeypad
import app.passcode.ui.ShakeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import polis.app.callrecorder.R
import kotlin.math.roundToInt

/**
 * Setting a pass code: title, dots and pad. [step] 1 types the new code ([setPasscode]), step 2
 * confirms it ([confirmPasscode]); the fourth confirming digit calls [updatePassCodeConfig] with
 * whether both match. A mismatch shakes the dots (ShakeCoroutine's keyframes).
 */
@Composable
fun PasscodeSetLayout(
    step: Int,
    setPasscode: String,
    confirmPasscode: String,
    fingerprintEnabled: Boolean = false,
    onFingerprint: () -> Unit = {},
    enterSetPasscode: (String) -> Unit,
    enterConfirmPasscode: (String) -> Unit,
    updatePassCodeConfig: (Boolean, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at 0f and is remembered, so its value survives recompositions; the value is the dots'
    // horizontal shift in dp.
    val shake = remember { Animatable(0f) }
    // This scope belongs to the composition, so a running shake is cancelled when the layout
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Wraps updatePassCodeConfig so that the caller always gets the result first, unchanged, and
    // only a mismatch adds the shake.
    val onResult: (Boolean, String) -> Unit = { matches, code ->
        updatePassCodeConfig(matches, code)
        if (!matches) {
            // Each mismatch launches a separate shake coroutine on the same Animatable.
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ShakeCoroutine(shake, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.enter_passcode), style = MaterialTheme.typography.titleLarge)
        // The offset lambda reads shake.value during placement, so the dots move with the
        // animation. For example, a value of 10f becomes 10.dp rounded to pixels, and y stays 0.
        PasscodeIndicator(
            step, setPasscode, confirmPasscode, false,
            Modifier.offset { IntOffset(shake.value.dp.roundToPx(), 0) },
        )
        // Takes onResult rather than updatePassCodeConfig so that mismatches shake, and gets a
        // plain Modifier instead of the caller's.
        PasscodeKeypad(
            step, setPasscode, confirmPasscode, fingerprintEnabled, onFingerprint, Modifier,
            enterSetPasscode = enterSetPasscode,
            enterConfirmPasscode = enterConfirmPasscode,
            updatePassCodeConfig = onResult,
        )
    }
}

/** R8-merged holder of the pass-code layout (PasscodeScreen calls [content]). */
object PasscodeLayout {
    /** [PasscodeSetLayout] in its compiled shape; [default] bit 4 = onFingerprint not given. */
    fun content(
        step: Int,
        setPasscode: String,
        confirmPasscode: String,
        fingerprintEnabled: Boolean,
        onFingerprint: () -> Unit,
        enterSetPasscode: (String) -> Unit,
        enterConfirmPasscode: (String) -> Unit,
        updatePassCodeConfig: (Boolean, String) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // Bit 16 of default replaces onFingerprint with an empty lambda: default = 16 gives 16 and
        // 16 = 16, which is not 0. No modifier is passed, so PasscodeSetLayout uses Modifier.
        val body: @Composable () -> Unit = {
            PasscodeSetLayout(
                step, setPasscode, confirmPasscode, fingerprintEnabled,
                if (default and 16 != 0) ({}) else onFingerprint,
                enterSetPasscode, enterConfirmPasscode, updatePassCodeConfig,
            )
        }
        // Runs body directly in the caller's composer and keeps only the lowest bit of changed;
        // for example, changed = 6 becomes 0.
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
