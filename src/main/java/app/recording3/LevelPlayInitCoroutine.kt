/*
 * Decides whether ads are ready and writes the answer to a Boolean state. The answer is false
 * unless the UI state is ShowAds. Otherwise it is true when the ads manager is already
 * initialized, or else the result of suspending on a LevelPlay init call.
 */
package app.recording3

import androidx.compose.runtime.MutableState
import app.ads.AdsManager
import app.billing.RecordingUiState
import app.callbacks.CallbackAdapter
import app.ui.IconCache
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun levelPlayInitCoroutine(
    uiState: RecordingUiState,
    viewModel: RecordingsViewModel,
    state: MutableState<Boolean>
) {
    val ready: Boolean
    if (uiState !is RecordingUiState.ShowAds) {
        ready = false
    } else {
        // The cast throws ClassCastException if the holder keeps a manager of another type.
        val adsManager = viewModel.adsHolder.manager as AdsManager
        val initialized = if (adsManager.isInitialized) {
            true
        } else {
            // Suspends until CallbackAdapter resumes the continuation. If the coroutine is
            // cancelled first, the exception skips the final write, so state keeps its old value.
            suspendCancellableCoroutine<Boolean> { continuation ->
                val initRequest = LevelPlayInitRequest.Builder("YOUR_LEVELPLAY_APP_KEY")
                    .withLegacyAdFormats(IconCache.singleItemList(LevelPlay.AdFormat.BANNER)).build()
                val listener = CallbackAdapter(continuation, 8, adsManager)
                LevelPlay.init(adsManager.context, initRequest, listener)
            }
        }
        ready = initialized
    }
    state.value = ready
}
