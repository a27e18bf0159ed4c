package appstate

import android.content.res.Configuration
import app.settings.RecorderSettings
import app.settings.themeFlow
import app.theme.AppTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether to use the dark theme: the stored choice, or the system's night mode for System. */
class GetThemeUseCase(val repository: RecorderSettings) {
    operator fun invoke(): Flow<Boolean> = repository.themeFlow.map { theme ->
        when (theme) {
            AppTheme.Dark -> true
            AppTheme.Light -> false
            AppTheme.System -> (repository.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
