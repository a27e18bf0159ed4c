package common

import android.content.Context
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * `BillingClient.newBuilder(context)` as R8 inlined it: the purchases [listener] (`setListener`) and
 * the [pendingPurchases] params (`enablePendingPurchases`) that playbilling.PlayBillingClient builds
 * the client from.
 */
class ClientBuilder(@JvmField val context: Context) {
    @JvmField
    var listener: PurchasesUpdatedListener? = null

    @JvmField
    var pendingPurchases: PendingPurchasesParams? = null

    /**
     * Whether build() takes the library's other implementation. That choice is private to the
     * library's build(), which both client names go through, so the plain name is taken here.
     */
    fun isExtendedEnabled(): Boolean = false
}
