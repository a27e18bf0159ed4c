package builders

/**
 * R8's merged class for two Play Billing builders, chosen by [kind]: 2 is
 * `AcknowledgePurchaseParams.Builder` ([value] = purchase token, see playbilling.acknowledgePurchase)
 * and 3 is `QueryPurchasesParams.Builder` ([value] = product type, see queries.PurchasesQuery).
 */
class ParamsBuilder(@JvmField val kind: Int) {
    @JvmField
    var value: String? = null
}
