// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayAdSize), which is not served: no adaptive size can be created, so a banner keeps its default size.
package com.unity3d.mediation

import android.content.Context

class LevelPlayAdSize private constructor() {
    companion object {
        /** Always null here: there is no ad configuration to size a banner from. */
        @JvmStatic
        fun createAdaptiveAdSize(context: Context): LevelPlayAdSize? = null
    }
}
