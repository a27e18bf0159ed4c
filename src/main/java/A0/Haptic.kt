package A0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** HapticFeedback (LocalHapticFeedback). */
typealias a_2 = HapticFeedback

/** PlatformHapticFeedback, seen as its HapticFeedback interface (the class is internal). */
typealias b_2 = HapticFeedback

/** performHapticFeedback(HapticFeedbackType(type)); 0 = LongPress, 9 = TextHandleMove. */
fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
