/*
 * Names the app's recording settings type in the model package.
 */
package model

typealias CallRecordingSettings = app.settings.CallRecordingSettings
