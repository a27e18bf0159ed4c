package app.callbacks

import app.ads.AdsManager
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The LevelPlay init listener of levelPlayInitCoroutine ([kind] 8, the only kind the app builds):
 * success marks [adsManager] initialised and resumes [continuation] with true, failure resumes it
 * with false.
 */
class CallbackAdapter(
    private val continuation: Continuation<Boolean>,
    private val kind: Int,
    private val adsManager: AdsManager,
) : LevelPlayInitListener {
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        adsManager.isInitialized = true
        continuation.resume(true)
    }

    override fun onInitFailed(error: LevelPlayInitError) {
        continuation.resume(false)
    }
}
