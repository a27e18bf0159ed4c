package app.billing

/** The current plan, as the billing dialog's plan buttons compare it. */
typealias PlanState = RecordingUiState

/** What the subscription dialog shows: the billing state MainActivity collects. */
typealias BillingState = billing.BillingUiState
