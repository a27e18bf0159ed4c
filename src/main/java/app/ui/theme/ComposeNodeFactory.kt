package app.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ComposeTheme
import app.ui.compose.runComposable
import app.ui.navigation.NavigationActionHandler
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/** The theme choices in the order the theme screen lists them, with the value onTheme takes. */
val themeChoices: List<Pair<app.theme.AppTheme, String>> = listOf(
    app.theme.AppTheme.Light to "light",
    app.theme.AppTheme.Dark to "dark",
    app.theme.AppTheme.System to "system",
)

/** A choice's label. */
@Composable
fun themeLabel(theme: app.theme.AppTheme): String = stringResource(when (theme) {
    app.theme.AppTheme.Light -> R.string.theme_light
    app.theme.AppTheme.Dark -> R.string.theme_dark
    app.theme.AppTheme.System -> R.string.theme_system
})

/**
 * The theme screen's body: one radio row per theme, [current] checked. A click sends the theme's
 * value ("light" / "dark" / "system") to [onSelect], which stores it and closes the screen.
 */
@Composable
fun ThemeChoiceList(padding: PaddingValues, current: app.theme.AppTheme, onSelect: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(padding)) {
        for ((theme, value) in themeChoices) {
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(value) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = theme == current, onClick = { onSelect(value) })
                Text(themeLabel(theme), Modifier.padding(start = 8.dp))
            }
        }
    }
}

/** R8-merged holder; here: the theme screen's body. */
object ComposeNodeFactory {
    /** [ThemeChoiceList] in its compiled shape (ComposeSlotRenderer#0, ComposableContentLambda#0). */
    fun themeScreenContent(
        padding: PaddingValues,
        theme: ComposeTheme,
        handler: NavigationActionHandler,
        composer: Composer,
        changed: Int,
    ) = runComposable(composer, changed) { ThemeChoiceList(padding, theme) { value -> handler.invoke(value) } }
}
