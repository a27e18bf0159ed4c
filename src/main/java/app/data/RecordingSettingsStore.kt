/*
 * Lets app.data code refer to app.settings.RecorderSettings by this name.
 */
package app.data

typealias RecordingSettingsStore = app.settings.RecorderSettings
