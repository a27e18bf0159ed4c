package app.recording2

import app.model.CallRecord
import polis.app.callrecorder.data.call.CallRecorderService
import polis.app.callrecorder.data.call.PhoneCallReceiver
import polis.app.callrecorder.data.call.RecordingLoaderFromHelperService

// The receiver's and the service's injected fields under the names the call jobs read.
var PhoneCallReceiver.Companion.lastState: Int
    get() = PhoneCallReceiver.lastCallState
    set(value) { PhoneCallReceiver.lastCallState = value }
val PhoneCallReceiver.getRecordingEnabledUseCase get() = settings!!
val PhoneCallReceiver.getRecordingSettingsUseCase get() = recordingStore!!
val CallRecorderService.getRecordingSettingsUseCase get() = recordingStore!!
val CallRecorderService.getLastRecordingStatusUseCase get() = getLastRecordingStatus!!
val CallRecorderService.setLastRecordingStatusUseCase get() = setLastRecordingStatus!!
val CallRecorderService.recordingsRepository get() = repository!!

/** Inserts an imported recording's row (RecordingFileSaver); returns its id. */
suspend fun RecordingLoaderFromHelperService.addCallRecordUseCase(record: CallRecord): Long =
    repository!!.insertCallRecord(record)

// The service's jobs in the form the service calls them.
suspend fun SetRecordingActiveJob(service: CallRecorderService) = service.setRecordingActiveJob()
suspend fun SetRecordingInactiveJob(service: CallRecorderService) = service.setRecordingInactiveJob()
suspend fun StartRecordingJob(service: CallRecorderService, number: String?, callState: String) =
    service.startRecordingJob(number, callState)
