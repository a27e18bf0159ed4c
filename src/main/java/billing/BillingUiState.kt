package billing

/** The plans the licence check sets, by the names MainActivity uses. */
object RecordingUiState {
    /** The Pro app's licence. */
    val Pro: app.billing.RecordingUiState get() = app.billing.RecordingUiState.Pro

    /** No licence: the free plan. */
    val Free: app.billing.RecordingUiState get() = app.billing.RecordingUiState.ShowAds
}

/**
 * What the billing screens show: the current plan ([subscription], null while unknown), the
 * products on offer, the purchase state, a pending purchase and the last billing message.
 */
data class BillingUiState(
    val subscription: app.billing.RecordingUiState? = null,
    val products: List<*>? = null,
    val purchases: Any? = null,
    val pending: Any? = null,
    val message: String? = null,
)
