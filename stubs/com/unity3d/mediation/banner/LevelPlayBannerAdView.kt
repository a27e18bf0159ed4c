// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.banner.LevelPlayBannerAdView), which is not served: an empty view that loads and shows no ad.
package com.unity3d.mediation.banner

import android.content.Context
import android.widget.FrameLayout
import com.unity3d.mediation.LevelPlayAdSize

class LevelPlayBannerAdView(context: Context, private val adUnitId: String) : FrameLayout(context) {
    private var placementName: String? = null
    private var adSize: LevelPlayAdSize? = null

    fun setPlacementName(placementName: String?) {
        this.placementName = placementName
    }

    fun setAdSize(adSize: LevelPlayAdSize) {
        this.adSize = adSize
    }

    /** Loads nothing: the view stays empty. */
    fun loadAd() {}
}
