/*
 * RecordingSettingsStore is another name for RecorderSettings.
 */
package app.settings

typealias RecordingSettingsStore = RecorderSettings
