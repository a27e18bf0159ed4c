// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlay), which is not served: init reaches no ad network and reports success at once (an empty configuration), so the app goes on to its banner, which loads no ad.
package com.unity3d.mediation

import android.content.Context

object LevelPlay {
    /** The ad formats a request may name; the app names only the banner. */
    enum class AdFormat { BANNER }

    /** Reports onInitSuccess to [listener] at once: there is no ad network here to set up. */
    @JvmStatic
    fun init(context: Context, initRequest: LevelPlayInitRequest, listener: LevelPlayInitListener) {
        listener.onInitSuccess(LevelPlayConfiguration())
    }
}
