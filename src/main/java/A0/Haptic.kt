package A0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** performHapticFeedback(HapticFeedbackType(type)); 0 = LongPress, 9 = TextHandleMove. */
fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
