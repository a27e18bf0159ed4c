package polis.app.callrecorder.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import billing.BillingManager
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import purchasestate.MonthlySubscribed
import purchasestate.NotPurchased
import testutil.exists
import testutil.openFromDrawer
import testutil.settle
import testutil.shown
import testutil.unlockedApp

/**
 * A19: Play Billing can't connect here, so the app shows the free plan; a purchase update handed to
 * BillingManager by the test is processed and acknowledged through the app's billing client (handed
 * back to the manager with its calls observed). The dialog's entries start the premium purchase and
 * open the Pro listing.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * The app's own billing client with its acknowledgePurchase calls recorded (and answered OK), its
     * product queries recorded (by product id) and its connection starts counted (left connecting, so
     * a purchase the test hands over stays); every other call goes to the client as the app built it.
     */
    class ObservedBillingClient(private val real: BillingClient) : BillingClient() {
        val acknowledged = mutableListOf<String>()
        val queried = mutableListOf<String>()
        var connections = 0

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build())
        }

        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
            queried += (p.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
        }

        override fun startConnection(l: BillingClientStateListener) { connections++ }

        override fun getConnectionState() = real.connectionState
        override fun isFeatureSupported(f: String) = real.isFeatureSupported(f)
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = real.launchBillingFlow(a, p)
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = real.showAlternativeBillingOnlyInformationDialog(a, l)
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = real.showExternalOfferInformationDialog(a, l)
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = real.showInAppMessages(a, p, l)
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = real.consumeAsync(p, l)
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = real.createAlternativeBillingOnlyReportingDetailsAsync(l)
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = real.createExternalOfferReportingDetailsAsync(l)
        override fun endConnection() = real.endConnection()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = real.getBillingConfigAsync(p, l)
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = real.isAlternativeBillingOnlyAvailableAsync(l)
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = real.isExternalOfferAvailableAsync(l)
        @Deprecated("") override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = real.queryPurchaseHistoryAsync(p, l)
        @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = real.queryPurchaseHistoryAsync(t, l)
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = real.queryPurchasesAsync(p, l)
        @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = real.queryPurchasesAsync(t, l)
        @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = real.querySkuDetailsAsync(p, l)
        override fun isReady() = real.isReady
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /** The app once billing answered (unavailable here: no purchases). */
    private fun started(): BillingManager {
        compose.settle { compose.exists("Call Recorder") }
        val manager = compose.activity.getSubscriptionUseCase.billingManager
        compose.settle { manager.purchases.value == NotPurchased }
        return manager
    }

    /** Opens the subscription dialog from the drawer's premium entry. */
    private fun openSubscriptionDialog() {
        compose.openFromDrawer("Subscribe")
        compose.settle { compose.exists("Monthly") && compose.exists("Yearly") }
    }

    private fun button(text: String): SemanticsNodeInteraction =
        compose.onNode(hasClickAction() and hasText(text))

    /** Hands [manager] its own client back with its calls observed. */
    private fun observe(manager: BillingManager): ObservedBillingClient {
        val field = BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
        return ObservedBillingClient(field.get(manager) as BillingClient).also { field.set(manager, it) }
    }

    @Test
    fun billingUnavailableShowsTheFreePlan() {
        val manager = started()
        // No Pro app, so no licence was answered.
        assertNull(manager.subscriptionState.value)
        openSubscriptionDialog()
        button("Subscribe").performClick()
        assertFalse(compose.exists("Manage subscription"))

        // A lost connection to Play is tried again after its delay.
        val client = observe(manager)
        compose.runOnUiThread { manager.onBillingServiceDisconnected() }
        assertEquals(0, client.connections)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, client.connections)
    }

    @Test
    fun dialogEntriesStartThePremiumPurchaseAndOpenTheProListing() {
        val client = observe(started())
        openSubscriptionDialog()
        button("Buy premium").performClick()
        compose.settle { client.queried == listOf("polis.app.callrecorder.premium") }

        button("Pro version").performClick()
        val listing = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, listing.action)
        assertEquals("market://details?id=polis.app.callrecorder.pro", listing.dataString)
    }

    @Test
    fun purchaseUpdateIsProcessedAndAcknowledged() {
        val manager = started()
        val client = observe(manager)
        val monthly = Purchase("""{"productId":"monthly","purchaseToken":"token-monthly","purchaseState":0,"acknowledged":false}""", "")
        val pending = Purchase("""{"productId":"yearly","purchaseToken":"token-pending","purchaseState":4,"acknowledged":false}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

        compose.runOnUiThread { manager.onPurchasesUpdated(ok, listOf(monthly, pending)) }

        assertEquals(listOf("token-monthly"), client.acknowledged)
        assertEquals(MonthlySubscribed, manager.purchases.value)

        // The monthly plan is managed on its Play page for this app.
        openSubscriptionDialog()
        button("Manage subscription").performClick()
        val manage = shadowOf(compose.activity).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions?sku=monthly&package=polis.app.callrecorder", manage.dataString)
    }
}
