package app.recording3

/** The yearly plan state under the name the subscribe label tests it by. */
typealias ProgressCountdown = app.billing.YearlyPlanState
