package app.ui.screens

import androidx.lifecycle.c0_2
import app.settings.RecorderSettings
import app.domain.ThemeUseCase
import app.theme.DefaultTheme
import s7.Q_2
import s7.W_2
import s7.Z_2
import app.settings.themeFlow

class ThemeViewModel(
    getThemeUseCase: ThemeUseCase,
) : c0_2() {
    /**
     * The cast throws ClassCastException when the use case's repository is not a RecorderSettings.
     */
    val themeState: Q_2 = W_2.q(
        (getThemeUseCase.repository as RecorderSettings).themeFlow,
        androidx.lifecycle.W_2.j(this),
        Z_2.a(2),
        DefaultTheme,
    )
}
