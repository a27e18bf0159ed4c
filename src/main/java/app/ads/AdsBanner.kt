package app.ads

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.billing.RecordingUiState
import app.recording3.RecordingsViewModel
import app.recording3.levelPlayInitCoroutine
import app.ui.navigation.initializeAds

/**
 * The recordings screen's banner ("Recordings_Screen"): on the free plan LevelPlay is initialised
 * (levelPlayInitCoroutine with the view model's ads manager); once its listener reports success the
 * banner of initializeAds is shown. Paid plans show none.
 */
@Composable
fun AdsBanner(uiState: RecordingUiState, viewModel: RecordingsViewModel) {
    val context = LocalContext.current
    val ready = remember { mutableStateOf(false) }
    LaunchedEffect(uiState, viewModel) { levelPlayInitCoroutine(uiState, viewModel, ready) }
    if (ready.value) {
        val factory = remember(context) { initializeAds(context, FrameLayout(context)) }
        AndroidView(factory = factory)
    }
}
