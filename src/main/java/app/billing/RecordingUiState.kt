package app.billing

/**
 * The user's plan as the screens show it (the subscription state BillingUiState carries): it
 * decides the ads, sharing, the drawer's premium entry and the subscribe button's label.
 *
 * - [ShowAds]: the free plan; ads are shown and sharing offers the upgrade.
 * - [Idle]: any paid plan ([Pro], [Monthly], [Yearly]); no ads and recordings can be shared.
 * - [HidingState]: a plan that hides the drawer's premium entry; [ExemptState] keeps it, so a
 *   subscription can be managed.
 * - [MonthlyPlanState] / [YearlyPlanState]: the current subscription, as the billing dialog
 *   compares it with the plan chosen there.
 */
sealed interface RecordingUiState {
    /** Any paid plan: no ads, sharing allowed, premium entry hidden unless it is a subscription. */
    sealed interface Idle : HidingState

    /** The free plan. */
    data object ShowAds : RecordingUiState

    /** The Pro app's licence (or a one-time purchase). */
    data object Pro : Idle

    /** The monthly subscription. */
    data object Monthly : Idle, ExemptState, MonthlyPlanState

    /** The yearly subscription. */
    data object Yearly : Idle, ExemptState, YearlyPlanState
}

/** A plan whose drawer hides the premium entry. */
sealed interface HidingState : RecordingUiState

/** A paid plan that still shows the premium entry, so the subscription can be managed. */
sealed interface ExemptState : HidingState

/** The monthly subscription is the current plan. */
sealed interface MonthlyPlanState : RecordingUiState

/** The yearly subscription is the current plan. */
sealed interface YearlyPlanState : RecordingUiState
