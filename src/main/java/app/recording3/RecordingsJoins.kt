package app.recording3

import app.model.CallRecord

// Members the recordings screen's first-commit code reads under other names or shapes.

/** The record a [Play] action opens (the handler reads it under this name). */
val Play.callRecord: CallRecord get() = record

/** The records the mark action works on: the current selection. */
val RecordingsUiState.records: List<CallRecord> get() = actionMode

/** Copy with the selection replaced by [records] (the mark action clears it this way). */
fun RecordingsUiState.copy(records: List<CallRecord>): RecordingsUiState = copy(actionMode = records)

/** The note editor hands back a nullable text: null stores an empty note. */
fun CallRecord.copy(note: String?): CallRecord = copy(note = note ?: "")

/** The handler launches the coroutine bodies with a (completion) slot that is always null. */
@Suppress("UNUSED_PARAMETER")
fun MarkRecordsCoroutine(viewModel: RecordingsViewModel, completion: Any?): MarkRecordsCoroutine =
    MarkRecordsCoroutine(viewModel)

@Suppress("UNUSED_PARAMETER")
fun ProcessRecordsCoroutine(viewModel: RecordingsViewModel, completion: Any?): ProcessRecordsCoroutine =
    ProcessRecordsCoroutine(viewModel)

/** The compiled store-all body takes an ArrayList: the marked records are copied into one. */
fun InsertAllCallRecords(config: app.calls.DispatchConfig, records: List<CallRecord>, completion: Any?): app.calls.InsertAllCallRecords =
    app.calls.InsertAllCallRecords(config, ArrayList<Any?>(records), completion as kotlin.coroutines.Continuation<*>?)

/** The ads use case under the name the LevelPlay init reads it by (its manager is the AdsManager). */
val RecordingsViewModel.adsHolder: app.domain.ads.InitAdUseCase get() = initAdUseCase
