package app.content

/** What the about screen shows of the app: its [appName] and [versionName]. */
data class ContentState(
    val appName: String,
    val versionName: String,
)
