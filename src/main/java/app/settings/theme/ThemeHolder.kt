package app.settings.theme

import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/** Where the theme screen saves the chosen theme: the scope to run in and the writer. */
class ThemeHolder(
    val scope: CoroutineScope,
    val setTheme: suspend (AppTheme) -> Unit,
)
