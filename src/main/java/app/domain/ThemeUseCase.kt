package app.domain

/** Hands out the store (a RecorderSettings) whose theme the theme screen shows. */
class ThemeUseCase(val repository: AppThemeRepository)
