package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.BillingState
import app.billing.PlanState
import app.billing.YearlyPlanState
import app.navigation.NavActionDispatcher
import app.recording3.DialogCallbackAction
import app.billing.RecordingUiState
import app.ui.screens.ComposeSlotRenderer
import app.ui.widgets.Title
import polis.app.callrecorder.R
import androidx.compose.ui.res.stringResource

/**
 * The subscription dialog: the monthly and the yearly plan as radio rows (the current plan chosen
 * at first) and a button. When the chosen plan is the current one the button reads "Manage
 * subscription" and sends CurrentPlanAction, otherwise "Subscribe" and NewPlanAction, to
 * [dispatcher] (DialogCallbackAction kind 6; the label is ComposeSlotRenderer's last kind).
 */
@Composable
fun SubscriptionContent(state: BillingState, dispatcher: NavActionDispatcher) {
    val plan: PlanState = state.subscription ?: RecordingUiState.ShowAds
    val monthly: MutableState<Boolean> = remember(plan) { mutableStateOf(plan !is YearlyPlanState) }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Title(androidx.compose.ui.res.stringResource(R.string.subscribe))
        for ((label, isMonthly) in listOf(stringResource(R.string.monthly) to true, stringResource(R.string.yearly) to false)) {
            Row(
                Modifier.fillMaxWidth().clickable { monthly.value = isMonthly },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = monthly.value == isMonthly, onClick = { monthly.value = isMonthly })
                Text(label)
            }
        }
        state.message?.takeIf { it.isNotEmpty() }?.let { Text(it) }
        val action = DialogCallbackAction(plan, dispatcher, monthly, 6)
        Button(onClick = { action() }, modifier = Modifier.fillMaxWidth()) {
            ComposeSlotRenderer(plan, 6, monthly).invoke(this, currentComposer, 0)
        }
    }
}

/** R8-merged holder: the subscription dialog and stringResource. */
object StringResources {
    /** [SubscriptionContent] in its compiled shape (ParamActionLambda#12). */
    fun BillingContent(state: BillingState, dispatcher: NavActionDispatcher, composer: Composer, changed: Int) =
        runComposable(composer, changed) { SubscriptionContent(state, dispatcher) }

    /** `stringResource(id)` with the caller's composer. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String {
        val content: @Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String)(composer, 0)
    }
}
