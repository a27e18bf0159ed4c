package purchase

import billing.BillingManager

/** The activity's billing (ProviderFactory activity index 0); MainActivity has it as subscription.SubscriptionUseCase. */
class BillingStatusUseCase(val billingManager: BillingManager)
