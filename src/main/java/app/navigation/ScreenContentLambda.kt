package app.navigation

import W4.u0_2
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.billing.BillingState
import app.billing.actions.CurrentPlanAction
import app.billing.actions.NewPlanAction
import app.startup.MainActionHandler
import app.ui.compose.StringResources

/**
 * The subscription dialog's event handler (dialog<BillingScreen>; InfoContentLambda#0 builds it as
 * kind 0, the only kind): a new plan is bought with [onBuyPlan] (the product-details query), the
 * current one is managed with [onManagePlan] (its Play page), any other event closes the dialog.
 */
fun subscriptionEventHandler(
    navController: NavController,
    onBuyPlan: MainActionHandler,
    onManagePlan: MainActionHandler,
    @Suppress("UNUSED_PARAMETER") kind: Int,
): NavActionDispatcher = NavActionDispatcher { event ->
    when (event) {
        is NewPlanAction -> onBuyPlan(event.plan)
        is CurrentPlanAction -> onManagePlan(event.plan)
        else -> navController.popBackStack()
    }
}

/**
 * InfoContentLambda#0's body: the subscription dialog (app.ui.compose.SubscriptionContent) of
 * [state], sending its events to [dispatcher].
 */
fun u0_2.a(state: BillingState, dispatcher: NavActionDispatcher, composer: Composer, changed: Int) =
    StringResources.BillingContent(state, dispatcher, composer, changed)
