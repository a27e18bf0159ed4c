package app.billing.actions

/** The chosen [plan] ("monthly" / "yearly") is the current one: open its management page. */
data class CurrentPlanAction(val plan: String)

/** Subscribe to [plan] ("monthly" / "yearly"). */
data class NewPlanAction(val plan: String)
