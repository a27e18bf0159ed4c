/*
 * Sets the startup purchase state: the in-app query runs first, and the subscription query runs
 * only when the in-app result is NotPurchased.
 */
package billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

import purchasestate.NotPurchased

public suspend fun CoroutineScope.processPurchasesSuspend(manager: BillingManager) {
    // Calling async and then await at once runs the queries one after another, never in parallel.
    var inAppPurchaseState = async {manager.queryInApp()}.await()
    var premiumPurchaseState = inAppPurchaseState
    // A null in-app result is not NotPurchased, so in that case subscriptions are skipped and null
    // is stored.
    if (inAppPurchaseState is NotPurchased) {
        premiumPurchaseState = async {manager.querySubs()}.await()
    }
    manager._purchaseState.update {
        premiumPurchaseState
    }
}
