package app.keypad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dots.PASSCODE_LENGTH
import app.passcode.ui.PasscodeGridContent

/** The keys of the pass-code pad, row by row: digits, then fingerprint, 0 and delete. */
val PASSCODE_KEYS: List<String> = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "fingerprint", "0", "back")

/**
 * The pass-code pad: a 3-column grid of round keys (PasscodeGridContent). On [step] 1 the keys
 * edit [setPasscode] through [enterSetPasscode] (at most four digits); on step 2 they edit
 * [confirmPasscode] through [enterConfirmPasscode], and the fourth digit calls
 * [updatePassCodeConfig] with whether it equals [setPasscode]. The fingerprint key calls
 * [onFingerprint] while [fingerprintEnabled].
 */
@Composable
fun PasscodeKeypad(
    step: Int,
    setPasscode: String,
    confirmPasscode: String,
    fingerprintEnabled: Boolean,
    onFingerprint: () -> Unit,
    modifier: Modifier = Modifier,
    enterSetPasscode: (String) -> Unit,
    enterConfirmPasscode: (String) -> Unit,
    updatePassCodeConfig: (Boolean, String) -> Unit,
) {
    val cappedSet: (String) -> Unit = { code -> if (code.length <= PASSCODE_LENGTH) enterSetPasscode(code) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier.width(300.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PasscodeGridContent(
            PASSCODE_KEYS, fingerprintEnabled, onFingerprint, step, cappedSet, setPasscode,
            enterConfirmPasscode, confirmPasscode, updatePassCodeConfig,
        ).invoke(this)
    }
}

/**
 * The unlock pad (the lock screen, app.ui2.ScreenContent): [step] 2 compares the typed
 * [passcode] with the stored [storedPasscode]; [onValueChange] gets every edit and [onSubmit]
 * the result of the fourth digit.
 */
@Composable
fun PasscodeKeypad(
    step: Int,
    storedPasscode: String,
    passcode: String,
    fingerprintEnabled: Boolean,
    onFingerprint: () -> Unit,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    onSubmit: (Boolean, String) -> Unit,
) = PasscodeKeypad(
    step, storedPasscode, passcode, fingerprintEnabled, onFingerprint, modifier,
    enterSetPasscode = onValueChange, enterConfirmPasscode = onValueChange, updatePassCodeConfig = onSubmit,
)
