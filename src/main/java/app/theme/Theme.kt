package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The theme choice the theme settings screen shows and sets (the same enum as [AppTheme]). */
typealias ComposeTheme = AppTheme

/** Text sizes the compiled button labels pass as packed TextUnits (`a.a_2.c0(n)` = n.sp). */
object TextStyles {
    /** Dialog button labels (OK): 18 sp. */
    val buttonText: Long = a.a_2.c0(18)
}

/** Whether [this] choice draws dark: Dark and Light are fixed, System follows the device. */
@Composable
fun AppTheme.isDark(): Boolean = when (this) {
    AppTheme.Dark -> true
    AppTheme.Light -> false
    AppTheme.System -> isSystemInDarkTheme()
}

/** The app's Material 3 theme: the dark or the light colour scheme, as [darkTheme] says. */
@Composable
fun CallRecorderTheme(
    theme: AppTheme = DefaultTheme,
    darkTheme: Boolean = theme.isDark(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}
