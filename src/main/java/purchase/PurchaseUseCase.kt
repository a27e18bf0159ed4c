package purchase

import billing.BillingManager

/** The activity's billing for purchases (ProviderFactory activity index 2). */
class PurchaseUseCase(val billingManager: BillingManager)
