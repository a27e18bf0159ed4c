package queries

import builders.ParamsBuilder
import com.android.billingclient.api.QueryPurchasesParams

/** `QueryPurchasesParams` for the product type in [builder] ("inapp" or "subs"). */
fun PurchasesQuery(builder: ParamsBuilder): QueryPurchasesParams =
    QueryPurchasesParams.newBuilder().setProductType(builder.value!!).build()
