/*
 * Exposes one call record to the screen as a StateFlow. The record id comes from the PlayerScreen
 * route kept in the saved state, the record is loaded through the use case, and a replacement
 * record held in the view model takes its place whenever it is not null.
 */
package app.callrecord.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.callrecord.entity.CallRecordEntity
import app.domain.GetRecordByIdUseCase
import app.navigation.PlayerScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class RecordDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getRecordByIdUseCase: GetRecordByIdUseCase,
) : ViewModel() {

    /**
     * The id is read once, at construction; a null id is dropped by filterNotNull below, so
     * nothing loads.
     */
    private val recordIdState: MutableStateFlow<Long?> =
        MutableStateFlow(savedStateHandle.toRoute<PlayerScreen>().recordId)

    // Запись, которая заменяет загруженную, пока не null
    private val updatedRecord = MutableStateFlow<CallRecordEntity?>(null)

    /**
     * combine emits only after the load returns, so the value stays null until then. flatMapLatest
     * cancels the load for an older id. Five seconds after the last collector leaves, sharing
     * stops, and the next collector starts a fresh load.
     */
    val recordState: StateFlow<CallRecordEntity?> =
        recordIdState
            .filterNotNull()
            .flatMapLatest { recordId ->
                combine(updatedRecord, flow { emit(getRecordByIdUseCase(recordId)) }) { updated, loaded ->
                    updated ?: loaded
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = null,
            )
}
