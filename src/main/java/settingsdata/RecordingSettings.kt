/*
 * Another name for app.settings.CallRecordingSettings, the type SettingsViewModel publishes and
 * saves.
 */
package settingsdata

typealias RecordingSettings = app.settings.CallRecordingSettings
