package app.theme

/** The app's theme choice; RecorderSettings stores its name. */
enum class AppTheme { Light, Dark, System }

val DefaultTheme = AppTheme.System
