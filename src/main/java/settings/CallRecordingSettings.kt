/*
 * Names app.settings.CallRecordingSettings in this package; both names denote one type.
 */
package settings

typealias CallRecordingSettings = app.settings.CallRecordingSettings
