package callbacks

import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

/**
 * The product-details answer for a chosen product (MainActionHandler kind 1, BillingManager.buyReview):
 * when Play returns the details of [productId], starts Play's purchase flow for it on the billing
 * manager's activity (a subscription with its first offer). Any other answer starts nothing; what is
 * bought reaches the app only through the manager's onPurchasesUpdated. [kind] is R8's selector (7).
 */
class ProductDetailsCallback(
    private val productId: String,
    @JvmField val kind: Int,
    private val billingManager: BillingManager,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, productDetailsList: List<ProductDetails>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val details = productDetailsList.firstOrNull { it.productId == productId } ?: return
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        // launchBillingFlow must run on the UI thread.
        val activity = billingManager.context
        activity.runOnUiThread { billingManager.billingClient.launchBillingFlow(activity, params) }
    }
}
