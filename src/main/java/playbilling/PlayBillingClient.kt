package playbilling

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import org.json.JSONObject

// Play Billing (billing 7.1.1) under the names BillingManager uses: R8 inlined
// `BillingClient.Builder.build()`, whose two implementations (BillingClientImpl and its variant)
// show up as two client classes.

/** `BillingClient`. */
typealias PlayBillingClient = BillingClient

/** `BillingResult` (`responseCode`). */
typealias PlayBillingResult = BillingResult

/** `BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases(p).build()`. */
fun PlayBillingClient(pendingPurchases: PendingPurchasesParams?, context: Context, listener: PurchasesUpdatedListener): BillingClient =
    BillingClient.newBuilder(context).setListener(listener).apply { pendingPurchases?.let(::enablePendingPurchases) }.build()

/** The same without a purchases listener (the library's build() then rejects it, as its builder does). */
fun PlayBillingClient(pendingPurchases: PendingPurchasesParams?, context: Context): BillingClient =
    BillingClient.newBuilder(context).apply { pendingPurchases?.let(::enablePendingPurchases) }.build()

/** The library's other implementation: build() picks it itself, so it is built the same way. */
fun ExtendedPlayBillingClient(pendingPurchases: PendingPurchasesParams?, context: Context, listener: PurchasesUpdatedListener): BillingClient =
    PlayBillingClient(pendingPurchases, context, listener)

/** The same without a purchases listener. */
fun ExtendedPlayBillingClient(pendingPurchases: PendingPurchasesParams?, context: Context): BillingClient =
    PlayBillingClient(pendingPurchases, context)

/** `acknowledgePurchase(AcknowledgePurchaseParams(purchaseToken = params.value), listener)`. */
fun BillingClient.acknowledgePurchase(params: builders.ParamsBuilder, listener: AcknowledgePurchaseResponseListener) =
    acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.value!!).build(), listener)

/** `queryProductDetailsAsync`. */
fun BillingClient.queryProductDetails(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
    queryProductDetailsAsync(params, listener)

/** `queryPurchasesAsync`. */
fun BillingClient.queryPurchases(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
    queryPurchasesAsync(params, listener)

/** The purchase's parsed JSON (`Purchase.zzc`): the same data as [Purchase.getOriginalJson]. */
val Purchase.c: JSONObject get() = JSONObject(originalJson)

/** `getProducts()`: the product IDs of the purchase. */
fun Purchase.a(): List<String> = products
