/*
 * Connects the activity to Play billing through a PlayBillingClient and turns what Play reports
 * into state flows that the UI reads. The manager is the client's own connection listener and
 * purchases-updated listener, so Play's callbacks drive everything. A successful setup fetches the
 * two subscriptions' details into productDetails, and on Dispatchers.IO it queries in-app
 * purchases and then subscription purchases. Every purchase list, whether queried or pushed by
 * Play, goes through processPurchases. That method acknowledges known purchases that are still
 * unacknowledged and reduces the list to one PurchaseState in _purchaseState. A lost connection is
 * retried on the main looper with a doubling delay.
 */
package billing

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.J_2

import builders.ParamsBuilder

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

import common.ClientBuilder
import common.Logger

import details.ProductDetailsQuery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import pending.PendingPurchasesOptions

import playbilling.ExtendedPlayBillingClient
import playbilling.PlayBillingClient
import playbilling.PlayBillingResult

import polis.app.callrecorder.ui.main.Hilt_MainActivity

import products.ProductBuilder

import purchasestate.MonthlySubscribed
import purchasestate.NotPurchased
import purchasestate.PremiumPurchased
import purchasestate.PurchaseState
import purchasestate.YearlySubscribed
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import callbacks.ProductDetailsCallback
import kotlinx.coroutines.flow.StateFlow
import playbilling.a
import playbilling.c
import playbilling.acknowledgePurchase
import playbilling.queryProductDetails

/**
 * Управление покупками Google Play Billing
 */
class BillingManager(
    private val activity: Hilt_MainActivity,
    private val scope: CoroutineScope,
) : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Used only to run the startup purchase queries off the calling thread after a successful
     * setup.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Stays null until the first product-details reply arrives, then holds the list as delivered,
     * untyped, exposed read-only as productDetails.
     */
    private val _productDetailsState = MutableStateFlow<List<*>?>(null)

    // Состояние покупки
    internal val _purchaseState = MutableStateFlow<PurchaseState?>(null)

    /**
     * Assigned once in init; internal so the queryInApp and querySubs extensions can issue
     * purchase queries through it.
     */
    internal val billingClient: PlayBillingClient

    // Задержка retry в мс (с экспоненциальным backoff)
    private var retryDelayMs = 1000L

    // Максимальная задержка retry (15 минут)
    private val maxRetryDelayMs = 15 * 60 * 1000L

    /**
     * Bound to the main looper, so every delayed reconnect runs startConnection on the main
     * thread, whichever thread reported the disconnect.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val _subscriptionState = MutableStateFlow<app.billing.RecordingUiState?>(null)

    /**
     * Starts as an empty string and is exposed read-only as pendingPurchase.
     */
    private val _inAppState = MutableStateFlow("")

    private val _errorState = MutableStateFlow("")

    /**
     * Starts as an empty string and is exposed read-only as billingMessage.
     */
    private val _messageState = MutableStateFlow("")

    init {
        // Инициализация BillingClient
        val builder = ClientBuilder(activity)
        // The manager registers itself, so purchase updates from Play arrive in onPurchasesUpdated
        // below.
        builder.listener = this
        builder.pendingPurchases = PendingPurchasesOptions(16)
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchases == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val pendingPurchases = builder.pendingPurchases
        val listener = builder.listener
        // The concrete client depends on builder.isExtendedEnabled(); both variants get the same
        // pending-purchase options and the same activity.
        billingClient = if (listener != null) {
            if (builder.isExtendedEnabled()) {
                ExtendedPlayBillingClient(pendingPurchases, activity, listener)
            } else {
                PlayBillingClient(pendingPurchases, activity, listener)
            }
        } else {
            if (builder.isExtendedEnabled()) {
                ExtendedPlayBillingClient(pendingPurchases, activity)
            } else {
                PlayBillingClient(pendingPurchases, activity)
            }
        }
    }

    // Обработка покупок
    fun processPurchases(billingResult: PlayBillingResult, purchases: List<Purchase>?): PurchaseState? {
        purchases?.size
        Logger.log()
        // Starts as NotPurchased, so a non-zero response code, a null list or an empty list all
        // report NotPurchased.
        var newState: PurchaseState? = NotPurchased
        if (billingResult.responseCode == 0 && purchases != null) {
            if (purchases.isEmpty()) {
                Logger.log()
                return newState
            }
            // Once a non-empty list arrives the result starts at null, so if every purchase is
            // skipped or names none of the three known products, the method returns null rather
            // than NotPurchased.
            newState = null
            for (purchase in purchases) {
                // A missing purchaseState defaults to 1, so only entries that explicitly carry 4
                // are skipped; those are neither acknowledged nor counted.
                if (purchase.c.optInt("purchaseState", 1) == 4) {
                    Logger.log()
                    continue
                }
                // Each matching product id overwrites newState, so the last match wins: purchases
                // [monthly, premium] yield PremiumPurchased, while [premium, monthly] yield
                // MonthlySubscribed. Unknown ids leave the value unchanged.
                for (productId in purchase.a()) {
                    when (productId) {
                        "monthly" -> {
                            Logger.log()
                            // Acknowledging happens during the mapping, so every caller of
                            // processPurchases, including the startup queries, also acknowledges
                            // matched purchases that still need it.
                            acknowledgePurchase(purchase)
                            newState = MonthlySubscribed
                        }
                        "yearly" -> {
                            Logger.log()
                            acknowledgePurchase(purchase)
                            newState = YearlySubscribed
                        }
                        "polis.app.callrecorder.premium" -> {
                            Logger.log()
                            acknowledgePurchase(purchase)
                            newState = PremiumPurchased
                        }
                    }
                }
            }
        } else if (billingResult.responseCode == 1) {
            Logger.log()
            Logger.log()
        } else {
            Logger.log()
            Logger.log()
        }
        Logger.log()
        return newState
    }

    // Подтверждение покупки
    fun acknowledgePurchase(purchase: Purchase) {
        // A missing acknowledged key defaults to true, so only purchases whose JSON explicitly
        // says false are sent for acknowledgement.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // Takes the token key first and falls back to purchaseToken.
            var purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val params = ParamsBuilder(2)
            params.value = purchaseToken
            // The reply is only logged; the outcome of the acknowledgement changes no state here.
            billingClient.acknowledgePurchase(params) { _ ->
                Logger.log()
            }
        } else {
            Logger.log()
        }
    }

    // Обратный отзыв billing client
    // 1) onBillingSetupFinished()
    // 2) queryProductDetails()
    // 3) processPurchases()
    override fun onBillingSetupFinished(billingResult: PlayBillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                Logger.log()
                Logger.log()
                // Builds the details query for the two subscription ids only; the premium in-app
                // product is looked up separately by buyReview.
                val paramsBuilder = J_2(7, false)
                val monthlyBuilder = ProductBuilder(18, false)
                monthlyBuilder.productId = "monthly"
                monthlyBuilder.productType = BillingClient.ProductType.SUBS
                val monthlyProduct = monthlyBuilder.build()
                val yearlyBuilder = ProductBuilder(18, false)
                yearlyBuilder.productId = "yearly"
                yearlyBuilder.productType = BillingClient.ProductType.SUBS
                paramsBuilder.s(listOf(monthlyProduct, yearlyBuilder.build()))
                if (paramsBuilder.b == null) {
                    throw IllegalArgumentException("Product list must be set to a non empty list.")
                }
                val queryProductDetailsParams = ProductDetailsQuery(paramsBuilder)
                // The reply replaces the details flow; the purchase queries below start without
                // waiting for this reply.
                billingClient.queryProductDetails(
                    queryProductDetailsParams,
                ) { _, productDetailsList ->
                    // Process the result.
                    Logger.log()
                    _productDetailsState.update {
                        productDetailsList
                    }
                    Logger.log()
                }

                // Runs in the scope passed to the constructor, on Dispatchers.IO; the combined
                // query result lands in _purchaseState through processPurchasesSuspend.
                scope.launch(dispatcher) {
                    processPurchasesSuspend(this@BillingManager)
                }
            }
            // Any non-zero code reports NotPurchased without querying products or purchases, and
            // no reconnect is scheduled from here.
            3 -> {
                Logger.log()
                _purchaseState.update { NotPurchased }
                Logger.log()
            }
            else -> {
                Logger.log()
                _purchaseState.update { NotPurchased }
                Logger.log()
            }
        }
    }

    // Обработка обновлённых покупок
    override fun onPurchasesUpdated(
        billingResult: PlayBillingResult,
        purchases: List<Purchase>?
    ) {
        // Play pushes updates here after a purchase flow; the mapped result replaces the purchase
        // state even when it is null.
        val newState = processPurchases(billingResult, purchases)
        _purchaseState.update { newState }
        newState.toString()
        Logger.log()
    }

    fun retryConnection() {
        Logger.log()
        handler.postDelayed({
            billingClient.startConnection(this)
        }, retryDelayMs)
        // The delay is doubled after scheduling, so successive waits run 1 s, 2 s, 4 s and so on
        // up to 512 s, then stay at the 900 s cap from the eleventh retry onward.
        retryDelayMs = (retryDelayMs * 2).coerceAtMost(maxRetryDelayMs)
    }

    // The connection to Play was lost (BillingClientStateListener): the retry with backoff.
    override fun onBillingServiceDisconnected() {
        retryConnection()
    }

    // What MainActivity reads. The plan: written by MainActivity's Pro-app licence check.
    val subscriptionState: MutableStateFlow<app.billing.RecordingUiState?> get() = _subscriptionState

    // The monthly/yearly subscriptions' ProductDetails, as Play returned them.
    val productDetails: StateFlow<List<*>?> get() = _productDetailsState

    // What the Play purchases show (processPurchases).
    val purchases: StateFlow<PurchaseState?> get() = _purchaseState

    val pendingPurchase: StateFlow<String> get() = _inAppState

    val billingMessage: StateFlow<String> get() = _messageState

    // The activity the client and the purchase flow run on.
    val context: Hilt_MainActivity get() = activity

    // Starts Play's purchase flow for the one-time premium product (ProductDetailsCallback).
    fun buyReview() {
        // Built with the library's own builders and the INAPP type, whereas onBillingSetupFinished
        // queries only the two SUBS products.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId("polis.app.callrecorder.premium")
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // The callback receives the product id and this manager alongside the reply, so handling
        // of the returned details happens there.
        billingClient.queryProductDetailsAsync(params, ProductDetailsCallback("polis.app.callrecorder.premium", 7, this))
    }

}
