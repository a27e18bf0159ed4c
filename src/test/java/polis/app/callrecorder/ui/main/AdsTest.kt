package polis.app.callrecorder.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsManager
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import polis.app.callrecorder.CallRecorderApplication
import testutil.exists
import testutil.settle
import testutil.unlockedApp

/** A20: on the free plan the recordings screen initialises LevelPlay and, once its listener reports, adds its banner. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    private fun View.banners(): List<LevelPlayBannerAdView> = when (this) {
        is LevelPlayBannerAdView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).banners() }
        else -> emptyList()
    }

    @Test
    fun initReachesItsCallbackAndTheBannerIsAdded() {
        compose.settle { compose.exists("Call Recorder") }
        compose.settle { compose.activity.window.decorView.banners().size == 1 }
        // The application's one ads repository keeps LevelPlay's initialisation for the next view model.
        val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
        assertTrue((app.appComponent.adsRepository.get() as AdsManager).isInitialized)
    }
}
