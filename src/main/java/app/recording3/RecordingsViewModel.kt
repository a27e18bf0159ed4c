/*
 * Holds the recordings screen state in one mutable flow, exposes it read-only, and derives the
 * visible paged list by combining the page stream with the pending deletions and the search query
 * through the builder and matcher. cachedIn keeps loaded pages in viewModelScope, so a new query
 * or deletion refilters them without reloading from the source; only the query is deduplicated.
 * The list starts empty, and collection begins with the first subscriber and then runs for the
 * scope's life. Helper coroutines reach their repositories through the public use case properties.
 */
package app.recording3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.callrecord.list.CallRecord
import app.domain.ads.InitAdUseCase
import app.domain.player.GetUseExternalPlayerUseCase
import app.domain.recordings.DeleteCallRecordUseCase
import app.domain.recordings.GetPagedRecordingsUseCase
import app.domain.recordings.UpdateCallRecordingsUseCase
import app.settings.RecordingSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mapper.toCallRecord
import app.settings.externalPlayerFlow

class RecordingsViewModel(
    getPagedRecordingsUseCase: GetPagedRecordingsUseCase,
    getUseExternalPlayerUseCase: GetUseExternalPlayerUseCase,
    val updateCallRecordingsUseCase: UpdateCallRecordingsUseCase,
    val deleteCallRecordUseCase: DeleteCallRecordUseCase,
    val initAdUseCase: InitAdUseCase,

) : ViewModel() {
    /**
     * The helper coroutines update it in compareAndSet retry loops, so concurrent edits are not
     * lost.
     */
    val stateSource: MutableStateFlow<RecordingsUiState> =
        MutableStateFlow(RecordingsUiState("", emptyList(), emptyList(), false))

    val state: StateFlow<RecordingsUiState> = stateSource.asStateFlow()

    // Paged recordings without the records pending deletion, filtered by the search query.
    val pagedRecordings: StateFlow<PagingData<CallRecord>> = combine(
        Pager(PagingConfig(pageSize = 60)) { getPagedRecordingsUseCase.config.pagingSource() }
            .flow
            .map { pagingData -> pagingData.map { it.toCallRecord() } }
            .cachedIn(viewModelScope),
        state.map { it.deleted },
        state.map { it.searchQuery }.distinctUntilChanged(),
        PagingDataBuilder(),
    ).stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())

    val externalPlayer =
        (getUseExternalPlayerUseCase.settingsStore as RecordingSettingsStore).externalPlayerFlow

}
