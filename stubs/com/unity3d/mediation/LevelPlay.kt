// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlay), which is not served: init loads nothing and reports a failed initialisation, so no ads are shown.
package com.unity3d.mediation

import android.content.Context

object LevelPlay {
    /** The ad formats a request may name; the app names only the banner. */
    enum class AdFormat { BANNER }

    /** Reports onInitFailed to [listener] at once: there is no ad network here. */
    @JvmStatic
    fun init(context: Context, initRequest: LevelPlayInitRequest, listener: LevelPlayInitListener) {
        listener.onInitFailed(LevelPlayInitError(0, "LevelPlay is not available in this build"))
    }
}
