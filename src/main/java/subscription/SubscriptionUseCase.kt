package subscription

/** The billing use case MainActivity has injected (`.billingManager`). */
typealias SubscriptionUseCase = purchase.BillingStatusUseCase
