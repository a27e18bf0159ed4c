package app.dots

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Length of a pass code. */
const val PASSCODE_LENGTH = 4

/**
 * One dot per pass-code digit, filled for each digit typed so far: [setPasscode] on [step] 1 (a
 * new code), [confirmPasscode] on step 2 (confirming, or unlocking). The dots turn the error
 * colour while [isError].
 */
@Composable
fun PasscodeIndicator(
    step: Int,
    setPasscode: String,
    confirmPasscode: String,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    val typed = if (step == 1) setPasscode.length else confirmPasscode.length
    val color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        repeat(PASSCODE_LENGTH) { i ->
            Box(
                Modifier
                    .size(16.dp)
                    .border(1.dp, color, CircleShape)
                    .background(if (i < typed) color else Color.Transparent, CircleShape)
            )
        }
    }
}
