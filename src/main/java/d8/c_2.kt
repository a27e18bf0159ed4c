package d8

/** The recording settings the feedback mail reports (MainContentLambda#1). */
typealias c_2 = app.settings.CallRecordingSettings
