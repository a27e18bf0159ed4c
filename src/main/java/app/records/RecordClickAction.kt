package app.records

import app.model.CallRecord
import app.recording3.Info
import app.recording3.Play

/**
 * A tap on a record card: kind 1 plays [record], any other kind opens its info. [navigator] is
 * kept for the card's callers; the handler does the navigation.
 */
class RecordClickAction(
    private val onEvent: RecordEventHandler,
    private val record: CallRecord,
    val navigator: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> onEvent(Play(record))
            else -> onEvent(Info(record))
        }
    }
}
