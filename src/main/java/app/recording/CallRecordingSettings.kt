/*
 * Lets package app.recording use app.settings.CallRecordingSettings under the same simple name.
 */
package app.recording

typealias CallRecordingSettings = app.settings.CallRecordingSettings
