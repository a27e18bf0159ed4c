package billing

import app.billing.RecordingUiState as Plan
import purchasestate.MonthlySubscribed
import purchasestate.NotPurchased
import purchasestate.PremiumPurchased
import purchasestate.YearlySubscribed

/** The plans the licence check sets, by the names MainActivity uses. */
object RecordingUiState {
    /** The Pro app's licence. */
    val Pro: app.billing.RecordingUiState get() = app.billing.RecordingUiState.Pro

    /** No licence: the free plan. */
    val Free: app.billing.RecordingUiState get() = app.billing.RecordingUiState.ShowAds
}

/**
 * What the billing screens show: the products on offer, the purchase state, a pending purchase and
 * the last billing message; [licence] is what the Pro-app licence check set (null while unknown).
 */
data class BillingUiState(
    val licence: app.billing.RecordingUiState? = null,
    val products: List<*>? = null,
    val purchases: Any? = null,
    val pending: Any? = null,
    val message: String? = null,
) {
    /**
     * The current plan (null while unknown): the Pro licence, else what the Play purchases show
     * (BillingManager.processPurchases: a subscription, the one-time premium, or none), else the
     * licence check's answer.
     */
    val subscription: app.billing.RecordingUiState?
        get() = licence as? Plan.Idle ?: when (purchases) {
            MonthlySubscribed -> Plan.Monthly
            YearlySubscribed -> Plan.Yearly
            PremiumPurchased -> Plan.Pro
            NotPurchased -> licence ?: Plan.ShowAds
            else -> licence
        }
}
