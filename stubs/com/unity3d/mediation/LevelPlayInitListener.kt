// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayInitListener), which is not served: the listener the app passes to LevelPlay.init.
package com.unity3d.mediation

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayConfiguration)

    fun onInitFailed(error: LevelPlayInitError)
}
