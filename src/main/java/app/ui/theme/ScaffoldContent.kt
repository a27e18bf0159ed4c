package app.ui.theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.CallRecorderTheme
import app.theme.isDark

/** The theme choice under the name the settings lambdas import it by. */
typealias AppTheme = app.theme.AppTheme

/** Label size of dialog buttons (Close, OK). */
val buttonTextSize: TextUnit = 18.sp

/**
 * The activity's root: [theme] as the app theme, and under it a full-size surface in the theme's
 * background colour holding [content]. With [dynamicColor] false (the only value the app passes)
 * the app's own colour schemes are used.
 */
@Composable
fun ThemedRoot(theme: AppTheme, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    CallRecorderTheme(theme, theme.isDark()) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = content)
    }
}

/** [ThemedRoot] in its compiled shape (MainScreenLambda#0): content is a composable lambda. */
@Suppress("UNCHECKED_CAST")
fun ScaffoldContent(
    theme: AppTheme, dynamicColor: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int,
) {
    val body = content as @Composable () -> Unit
    val root: @Composable () -> Unit = { ThemedRoot(theme, dynamicColor, body) }
    (root as (Composer, Int) -> Unit)(composer, changed and 1)
}
