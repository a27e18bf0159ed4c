package app.recording3

import app.model.CallRecord

// Members the recordings screen reads under other names or shapes.

/** The note editor hands back a nullable text: null stores an empty note. */
fun CallRecord.copy(note: String?): CallRecord = copy(note = note ?: "")

/** The compiled store-all body takes an ArrayList: the marked records are copied into one. */
fun InsertAllCallRecords(config: app.calls.RecordingsRepository, records: List<CallRecord>, completion: Any?): app.calls.InsertAllCallRecords =
    app.calls.InsertAllCallRecords(config, ArrayList<Any?>(records), completion as kotlin.coroutines.Continuation<*>?)

/** The ads use case under the name the LevelPlay init reads it by (its manager is the AdsManager). */
val RecordingsViewModel.adsHolder: app.domain.ads.InitAdUseCase get() = initAdUseCase
