/*
 * Checks that the app queries a Pro app's licence provider only when the Pro package's signature
 * matches this app's. start sets this app's signature, installs a Pro package signed with the
 * given string into Robolectric's package manager, then launches MainActivity and captures its
 * BillingManager. LicenceProvider, registered under the Pro authority, records every call in the
 * static asked list. One test runs two launches in turn, and closes the first scenario before
 * starting the second.
 */
package polis.app.callrecorder.ui.main

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.RecordingUiState
import billing.BillingManager
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import polis.app.callrecorder.CallRecorderApplication
import testutil.OtherAppProvider
import testutil.exists
import testutil.settle
import testutil.unlockedApp

/**
 * A19's licence check: only a Pro app signed like this one is asked through its provider, and its
 * "not licensed" leaves the free plan.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceCheckTest {
    /** The Pro app's licence provider: it answers "not licensed" and keeps the questions. */
    class LicenceProvider : OtherAppProvider() {
        /**
         * Every call is recorded whatever its method, argument or extras, and always answers
         * isLicensed = false.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            asked += method
            return Bundle().apply { putBoolean("isLicensed", false) }
        }
    }

    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()

    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /** Starts the app with the Pro app installed, signed with [proSignature] (this app's is 0a0b). */
    private fun start(proSignature: String): Pair<ActivityScenario<MainActivity>, BillingManager> {
        val packages = shadowOf(app.packageManager)
        // The app's own signature is overwritten, so the comparison is against a known value
        // rather than Robolectric's default.
        packages.getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        packages.installPackage(PackageInfo().apply { packageName = "polis.app.callrecorder.pro"; signatures = arrayOf(Signature(proSignature)) })
        lateinit var manager: BillingManager
        // onActivity runs synchronously, so manager is assigned before start returns.
        val scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { manager = it.getSubscriptionUseCase.billingManager }
        compose.settle { compose.exists("Call Recorder") }
        return scenario to manager
    }

    @Test
    fun onlyAProAppSignedLikeThisOneIsAsked() {
        // Registering before either launch means both runs can reach the provider through its
        // authority.
        Robolectric.setupContentProvider(LicenceProvider::class.java, "polis.app.callrecorder.pro.provider.LicenseContentProvider")
        // With a different signature no call is expected, and the subscription state stays null as
        // with no Pro app.
        val (other, unasked) = start("0c0d")
        assertEquals(emptyList<String>(), asked)
        assertNull(unasked.subscriptionState.value)
        other.close()

        // With a matching signature the test waits until the state is set; the provider's "not
        // licensed" then yields ShowAds.
        val (same, manager) = start("0a0b")
        compose.settle { manager.subscriptionState.value != null }
        assertEquals("isLicensed", asked.first())
        assertEquals(RecordingUiState.ShowAds, manager.subscriptionState.value)
        same.close()
    }

    /**
     * Kept static so the provider instance that Robolectric creates and the test read the same
     * list; CopyOnWriteArrayList makes it a thread-safe list.
     */
    companion object {
        val asked: MutableList<String> = CopyOnWriteArrayList()
    }
}
