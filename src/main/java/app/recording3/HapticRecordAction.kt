package app.recording3

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.records.CallRecord

class HapticRecordAction(
    val handler: RecordingActionHandler,
    val callRecord: CallRecord,
    val haptic: HapticFeedback,
    val kind: Int
) : Function0<Unit> {

    /**
     * Both kinds toggle the record's selection and then perform a long-press haptic feedback.
     * Kind 0 first makes the extra P4.d_2 call.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                P4.d_2.s(*arrayOf<Any>())
                handler.invoke(SelectRecordAction(callRecord))
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
            else -> {
                handler.invoke(SelectRecordAction(callRecord))
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }
    }
}
