package app.ui.widgets

import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.storage.StorageBack
import app.ui.compose.BackTopBar
import app.ui.compose.StorageInfoContent
import app.ui.compose.runComposable
import app.ui.navigation.NavigationActionHandler
import app.ui.screen.ScreenUiState
import kotlin.math.roundToInt as realRoundToInt
import androidx.compose.ui.res.stringResource
import polis.app.callrecorder.R

/**
 * The storage screen: a back arrow that sends StorageBack to [handler], and the storage info with
 * the clean-storage interval (its choice goes to [handler] as CleanStorage). Missing string: storage.
 */
@Composable
fun StorageScreen(state: ScreenUiState, handler: NavigationActionHandler) {
    Scaffold(topBar = { BackTopBar(stringResource(R.string.storage), { handler.invoke(StorageBack) }) }) { padding ->
        StorageInfoContent(padding, state, handler)
    }
}

/** A screen or dialog title: [text] at 20 sp, bold. */
@Composable
fun Title(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, fontSize = 20.sp, fontWeight = FontWeight.Bold)
}

/** R8-merged holder: the storage screen, a title text and kotlin.math.roundToInt. */
object IconCache {
    /** [StorageScreen] in its compiled shape (ParamActionLambda#8). */
    fun ScreenContent(state: ScreenUiState, handler: NavigationActionHandler, composer: Composer, changed: Int) =
        runComposable(composer, changed) { StorageScreen(state, handler) }

    /** [Title] in its compiled shape (ParamActionLambda's last kind). */
    fun TitleText(text: String, modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer, changed) { Title(text, modifier) }

    /** `kotlin.math.roundToInt`. */
    @JvmStatic
    fun roundToInt(value: Double): Int = value.realRoundToInt()
}
