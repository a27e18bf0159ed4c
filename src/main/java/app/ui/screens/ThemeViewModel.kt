/*
 * Produces themeState by passing the repository's themeFlow, a scope built from this ViewModel,
 * Z_2.a(2) and DefaultTheme to W_2.q.
 */
package app.ui.screens

import androidx.lifecycle.ViewModel
import app.settings.RecorderSettings
import app.domain.ThemeUseCase
import app.theme.DefaultTheme
import s7.W_2
import s7.Z_2
import app.settings.themeFlow
import kotlinx.coroutines.flow.StateFlow

class ThemeViewModel(
    getThemeUseCase: ThemeUseCase,
) : ViewModel() {
    /**
     * getThemeUseCase.repository must be a RecorderSettings, or the cast throws while the
     * ViewModel is constructed.
     */
    val themeState: StateFlow<Any?> = W_2.q(
        (getThemeUseCase.repository as RecorderSettings).themeFlow,
        androidx.lifecycle.W_2.j(this),
        Z_2.a(2),
        DefaultTheme,
    )
}
