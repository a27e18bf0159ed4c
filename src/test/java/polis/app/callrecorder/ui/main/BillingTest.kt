package polis.app.callrecorder.ui.main

import android.app.Activity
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
 * back to the manager with its acknowledgePurchase observed).
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * The app's own billing client with its acknowledgePurchase calls recorded (and answered OK);
     * every other call goes to the client as the app built it.
     */
    class AcknowledgeRecorder(private val real: BillingClient) : BillingClient() {
        val acknowledged = mutableListOf<String>()

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build())
        }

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
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = real.queryProductDetailsAsync(p, l)
        @Deprecated("") override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = real.queryPurchaseHistoryAsync(p, l)
        @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = real.queryPurchaseHistoryAsync(t, l)
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = real.queryPurchasesAsync(p, l)
        @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = real.queryPurchasesAsync(t, l)
        @Deprecated("") override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = real.querySkuDetailsAsync(p, l)
        override fun startConnection(l: BillingClientStateListener) = real.startConnection(l)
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

    @Test
    fun billingUnavailableShowsTheFreePlan() {
        val manager = started()
        // No Pro app, so no licence was answered.
        assertNull(manager.subscriptionState.value)
        openSubscriptionDialog()
        button("Subscribe").performClick()
        assertFalse(compose.exists("Manage subscription"))
    }

    @Test
    fun purchaseUpdateIsProcessedAndAcknowledged() {
        val manager = started()
        // The test hands the manager its client back with acknowledgePurchase observed.
        val field = BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
        val client = AcknowledgeRecorder(field.get(manager) as BillingClient)
        field.set(manager, client)
        val monthly = Purchase("""{"productId":"monthly","purchaseToken":"token-monthly","purchaseState":0,"acknowledged":false}""", "")
        val pending = Purchase("""{"productId":"yearly","purchaseToken":"token-pending","purchaseState":4,"acknowledged":false}""", "")
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

        compose.runOnUiThread { manager.onPurchasesUpdated(ok, listOf(monthly, pending)) }

        assertEquals(listOf("token-monthly"), client.acknowledged)
        assertEquals(MonthlySubscribed, manager.purchases.value)
    }
}
