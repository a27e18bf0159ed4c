// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayInitRequest), which is not served: it only holds what the app sets.
package com.unity3d.mediation

class LevelPlayInitRequest private constructor(private val appKey: String, private val legacyAdFormats: List<LevelPlay.AdFormat>) {
    class Builder(private val appKey: String) {
        private var legacyAdFormats: List<LevelPlay.AdFormat> = emptyList()

        fun withLegacyAdFormats(legacyAdFormats: List<LevelPlay.AdFormat>): Builder = apply { this.legacyAdFormats = legacyAdFormats }

        fun build(): LevelPlayInitRequest = LevelPlayInitRequest(appKey, legacyAdFormats)
    }
}
