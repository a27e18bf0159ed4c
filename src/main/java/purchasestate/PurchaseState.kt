package purchasestate

/** What the Play purchases show (BillingManager.processPurchases): nothing, a subscription, or the one-time premium. */
sealed interface PurchaseState

/** No purchase, or the query failed. */
data object NotPurchased : PurchaseState

/** The "monthly" subscription. */
data object MonthlySubscribed : PurchaseState

/** The "yearly" subscription. */
data object YearlySubscribed : PurchaseState

/** The one-time "polis.app.callrecorder.premium" product. */
data object PremiumPurchased : PurchaseState
