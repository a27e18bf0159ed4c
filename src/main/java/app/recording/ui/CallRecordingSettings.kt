/*
 * Makes app.settings' recording settings class usable here without an import.
 */
package app.recording.ui

typealias CallRecordingSettings = app.settings.CallRecordingSettings
