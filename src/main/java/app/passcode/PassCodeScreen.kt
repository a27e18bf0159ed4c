package app.passcode

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dots.PASSCODE_LENGTH
import app.navigation.PassCodeActionHandler
import app.passcode.layout.PasscodeSetLayout
import polis.app.callrecorder.R

/**
 * Setting a new pass code: type four digits, then the same four again. A match sends
 * [SavePasscode] and clears the pad; a mismatch sends [ShowErrorDialog] with the wrong-pass-code
 * text and starts the confirmation over.
 */
@Composable
fun NewPasscodeContent(
    modifier: Modifier,
    onSave: (String) -> Unit,
    onMismatch: (String) -> Unit,
) {
    var step by remember { mutableIntStateOf(1) }
    var setPasscode by remember { mutableStateOf("") }
    var confirmPasscode by remember { mutableStateOf("") }
    val wrong = stringResource(R.string.wrong_passcode)
    PasscodeSetLayout(
        step = step,
        setPasscode = setPasscode,
        confirmPasscode = confirmPasscode,
        enterSetPasscode = { code ->
            setPasscode = code
            if (code.length == PASSCODE_LENGTH) step = 2
        },
        enterConfirmPasscode = { code -> confirmPasscode = code },
        updatePassCodeConfig = { matches, code ->
            if (matches) {
                onSave(code)
                // Ready for the next change.
                step = 1
                setPasscode = ""
                confirmPasscode = ""
            } else {
                confirmPasscode = ""
                onMismatch(wrong)
            }
        },
        modifier = modifier,
    )
}

/** R8-merged holder: the pass-code settings screen while no pass code is set. */
object PassCodeScreen {
    /** No pass code yet ([state].code empty): [NewPasscodeContent], its events to [handler]. */
    fun emptyContent(
        innerPadding: PaddingValues, state: PassCodeUiState, handler: PassCodeActionHandler,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            NewPasscodeContent(
                Modifier.padding(innerPadding),
                onSave = { code -> handler.invoke(SavePasscode(code)) },
                onMismatch = { text -> handler.invoke(ShowErrorDialog(text)) },
            )
        }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
