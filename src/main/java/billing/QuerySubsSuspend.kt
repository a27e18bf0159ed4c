/*
 * Wraps the callback-based subscription purchase query in a suspending call that resumes with
 * processPurchases' mapping of the reply, which also acknowledges matched purchases.
 */
package billing

import builders.ParamsBuilder

import common.Logger

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import purchasestate.PurchaseState

import queries.PurchasesQuery
import playbilling.queryPurchases

public suspend fun BillingManager.querySubs() = suspendCoroutine<PurchaseState?> { cont ->
    Logger.log()
    val builder = ParamsBuilder(3)
    builder.value = "subs"
    val params = PurchasesQuery(builder)
    billingClient.queryPurchases(
        params
    ) {result, purchases ->
        cont.resume(processPurchases(result, purchases))
    }
}
