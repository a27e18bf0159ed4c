package app.callrecord.list

import app.player.PlayerUiState
import app.player.PlayerViewModel
import app.player.RecordLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * The player screen's state for one record id: the record, loaded once through the record-by-id
 * use case, joined with the player's own state (playing state, duration, position) as it changes.
 * [kind] and [completion] are the slots of the compiled lambda this replaces; only the loader
 * (kind 2) is used.
 */
class LoadPageCoroutine(
    val kind: Int,
    val completion: Any?,
    private val viewModel: PlayerViewModel,
) : suspend (Any?) -> Flow<PlayerUiState> {

    override suspend fun invoke(recordId: Any?): Flow<PlayerUiState> {
        val id = (recordId as Number).toLong()
        val record = flow { RecordLoader(viewModel, id).collect(this) }
        return combine(viewModel.uiState, record) { state, loaded -> state.copy(callRecord = loaded) }
    }
}
