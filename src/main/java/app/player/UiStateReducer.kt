package app.player

import app.calls.CallRecord
import kotlin.coroutines.Continuation

class UiStateReducer : Function3<PlayerUiState, CallRecord?, Continuation<PlayerUiState>, Any?> {

    override fun invoke(state: PlayerUiState, callRecord: CallRecord?, continuation: Continuation<PlayerUiState>): Any? {
        // A null record (none with that id) leaves the state without one; the continuation is
        // never used.
        return state.copy(callRecord = callRecord)
    }
}
