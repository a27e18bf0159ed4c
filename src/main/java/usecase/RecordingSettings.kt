package usecase

/** PhoneCallReceiver's recording switch: the same use case as app.usecase.GetRecordingEnabledUseCase. */
typealias RecordingSettings = app.usecase.GetRecordingEnabledUseCase
