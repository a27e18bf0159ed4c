package b8

/**
 * What InfoContentLambda#0 (the content of dialog<BillingScreen>) captures first: the billing
 * state the subscription dialog shows.
 */
typealias AppState = app.billing.BillingState
