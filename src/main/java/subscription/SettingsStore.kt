package subscription

/** The settings store MainActivity has injected, under the name it imports. */
typealias SettingsStore = app.settings.RecorderSettings
