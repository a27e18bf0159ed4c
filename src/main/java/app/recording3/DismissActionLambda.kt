/*
 * Click callback that runs dismiss first and then sends one record action to the handler. Kind 0
 * sends Rename, kind 1 sends Note, and any other kind sends Info.
 */
package app.recording3

import app.records.CallRecord

class DismissActionLambda(
    val dismiss: Function0<Unit>,
    val handler: RecordingActionHandler,
    val callRecord: CallRecord,
    val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                dismiss.invoke()
                handler.invoke(Rename(callRecord))
            }
            1 -> {
                dismiss.invoke()
                handler.invoke(Note(callRecord))
            }
            else -> {
                dismiss.invoke()
                handler.invoke(Info(callRecord))
            }
        }
    }
}
