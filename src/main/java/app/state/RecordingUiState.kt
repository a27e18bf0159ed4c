package app.state

// The plan state (app.billing.RecordingUiState) under the names the drawer and the subscribe label use.

/** The user's plan. */
typealias RecordingUiState = app.billing.RecordingUiState

/** A plan whose drawer hides the premium entry. */
typealias HidingState = app.billing.HidingState

/** A paid plan that still shows the premium entry. */
typealias ExemptState = app.billing.ExemptState

/** The monthly subscription is the current plan. */
typealias RecordingSettingsUi = app.billing.MonthlyPlanState

/** The yearly subscription is the current plan. */
typealias ProgressCountdown = app.billing.YearlyPlanState
