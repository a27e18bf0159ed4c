package pending

import com.android.billingclient.api.PendingPurchasesParams

/** `PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()` ([kind] is R8's selector, 16 here). */
@Suppress("UNUSED_PARAMETER")
fun PendingPurchasesOptions(kind: Int): PendingPurchasesParams =
    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
