package app.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.billing.BillingState
import app.callrecord.list.RecordDetailViewModel
import app.faq.OpenBatteryFaq
import app.faq.OpenUrlFaq
import app.layout.MainLayoutContent
import app.player.PlayerViewModel
import app.player.PreparePlayerAction
import app.rating.RatingScreenContent
import app.startup.ActivityActionHandler
import app.startup.MainActionHandler
import app.startup.MainScreenLambda
import app.storage.FunctionAdapter
import app.ui.SwitchedAction
import app.ui.compose.SubscriptionContent
import app.ui.navigation.NavigationActionHandler
import app.ui.navigation.onFaqAction
import app.ui.navigation.openHelp
import app.ui.navigation.openLink
import app.ui.screens2.ActionCallbacks
import kotlinx.coroutines.CoroutineScope
import mapper.toCallRecord
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity

// The screens of the app's routes (AppNavGraph, onNavigate).

/** The activity behind a composable's context, if it is the app's MainActivity. */
fun Context.findMainActivity(): MainActivity? = when (this) {
    is MainActivity -> this
    is ContextWrapper -> baseContext.findMainActivity()
    else -> null
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackScaffold(title: String, navController: NavController, content: @Composable () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = NavigateBackAction(navController)) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding -> Column(Modifier.padding(padding).fillMaxSize()) { content() } }
}

/** The start screen: the recordings list with the drawer (app.layout.MainLayout). */
@Composable
fun MainScreenContent(
    onPassCodeEnabled: MainActionHandler,
    navController: NavController,
    drawerState: DrawerState,
    premium: Boolean?,
    billingState: BillingState,
) {
    MainLayoutContent(
        navController = navController as NavHostController,
        drawerState = drawerState,
        uiState = billingState.subscription ?: app.billing.RecordingUiState.ShowAds,
        premium = premium == true,
        handler = onPassCodeEnabled,
    )
}

/** The record info route as a full screen: the same info as [DetailsScreen]. */
@Composable
fun RecordingsScreen(navController: NavController, showFingerprintPrompt: ActivityActionHandler) {
    DetailsScreen(navController = navController)
}

/** Help: the FAQ pages and the battery optimisation entry, opened in the web viewer. */
@Composable
fun HelpScreen(navController: NavController) {
    val activity = LocalContext.current.findMainActivity()
    val onFaq = remember(navController, activity) { onFaqAction(activity, navController) }
    val faq = stringResource(R.string.faq)
    BackScaffold(stringResource(R.string.help), navController) {
        ListItem(
            headlineContent = { Text(stringResource(R.string.records_calls_randomly)) },
            modifier = Modifier.clickable { onFaq(OpenBatteryFaq(faq)) },
        )
        ListItem(
            headlineContent = { Text(faq) },
            modifier = Modifier.clickable { onFaq(OpenUrlFaq(faq, "https://vendor.example/products/call-recorder/faq/")) },
        )
    }
}

/** The web page of the WebViewer route on top of this entry. */
@Composable
fun WebViewerScreen(navController: NavController) {
    val entry = navController.currentBackStackEntry ?: return
    val route = remember(entry) { entry.toRoute<WebViewer>() }
    BackScaffold(route.title, navController) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { context -> android.webkit.WebView(context).apply { loadUrl(route.url) } },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/** About: the app's page (with its version), the terms and privacy page, the developer's other apps. */
@Composable
fun AboutScreen(navController: NavController) {
    val activity = LocalContext.current.findMainActivity()
    val handler = remember(navController) { NavActionHandler(navController) }
    val link = remember(handler) { openLink(handler) }
    val help = remember(handler) { openHelp(handler) }
    val market = remember(handler, activity) { app.ui.navigation.onOpenMarket(activity, handler) }
    BackScaffold(stringResource(R.string.about), navController) {
        val appName = stringResource(R.string.app_name)
        val privacy = stringResource(R.string.privacy_policy)
        val moreApps = stringResource(R.string.more_apps)
        val context = LocalContext.current
        val version = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
        ListItem(headlineContent = { Text(appName) }, supportingContent = { Text(version) }, modifier = Modifier.clickable { link(appName) })
        ListItem(headlineContent = { Text(privacy) }, modifier = Modifier.clickable { help(privacy) })
        ListItem(headlineContent = { Text(moreApps) }, modifier = Modifier.clickable { market(moreApps) })
    }
}

/**
 * The subscription dialog. The plan buttons' events: a new plan is bought ([onBuyPlan], the
 * product-details query), the current one is managed ([onManagePlan], its Play page). Below
 * them the activity's premium purchase and the Pro app's store listing (LocalMainActions).
 */
@Composable
fun BillingScreen(
    billingState: BillingState,
    navController: NavController,
    onBuyPlan: MainActionHandler,
    onManagePlan: MainActionHandler,
) {
    val dispatcher = remember(navController, onBuyPlan, onManagePlan) {
        subscriptionEventHandler(navController, onBuyPlan, onManagePlan, 0)
    }
    val actions = LocalMainActions.current
    Column {
        SubscriptionContent(billingState, dispatcher)
        TextButton(onClick = actions.onBuyReview) { Text(stringResource(R.string.buy_premium)) }
        TextButton(onClick = actions.onOpenPro) { Text(stringResource(R.string.pro_version)) }
    }
}

/** Contact: a mail to the developer (the activity's mail callback). */
@Composable
fun ContactScreen(navController: NavController) {
    val onMail = LocalMainActions.current.onMail
    val appName = stringResource(R.string.app_name)
    AlertDialog(
        onDismissRequest = NavigateBackAction(navController),
        title = { Text(stringResource(R.string.contact)) },
        text = { Text(stringResource(R.string.write_feedback)) },
        confirmButton = {
            TextButton(onClick = { onMail(appName); navController.popBackStack() }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = NavigateBackAction(navController)) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Privacy: the terms and privacy page, opened in the web viewer. */
@Composable
fun PrivacyScreen(navController: NavController) {
    val help = remember(navController) { openHelp(NavActionHandler(navController)) }
    val privacy = stringResource(R.string.privacy_policy)
    AlertDialog(
        onDismissRequest = NavigateBackAction(navController),
        title = { Text(privacy) },
        confirmButton = {
            TextButton(onClick = { navController.popBackStack(); help(privacy) }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = NavigateBackAction(navController)) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The player dialog: the player card of RatingScreenContent kind 2 over the PlayerViewModel. */
@Composable
fun PlayerScreen(navController: NavController) {
    val viewModel: PlayerViewModel = hiltViewModel()
    val activity = LocalContext.current.findMainActivity()
    val stateHolder = viewModel.stateFlow.collectAsState()
    val state by stateHolder
    val back = remember(navController) { NavigateBackAction(navController) }
    // The card needs the record: nothing is shown until it is loaded, then the player is prepared
    // from its file and starts (PreparePlayerAction, once per dialog).
    if (state.callRecord == null) return
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, PreparePlayerAction(activity, viewModel, stateHolder) as suspend CoroutineScope.() -> Unit)
    val content = remember(viewModel, state, activity) {
        RatingScreenContent(
            state,
            FunctionAdapter(5, FunctionAdapter(4, viewModel)),
            SwitchedAction(17, viewModel),
            ActionCallbacks(activity, 3, viewModel),
            2,
        )
    }
    content(currentComposer, 0)
}

/** The info dialog of the recording in the route. */
@Composable
fun DetailsScreen(navController: NavController) {
    val detail: RecordDetailViewModel = hiltViewModel()
    val entity by detail.recordState.collectAsState()
    val record = entity?.toCallRecord() ?: return
    val back = remember(navController) { NavigateBackAction(navController) }
    AlertDialog(
        onDismissRequest = back,
        title = { Text(stringResource(R.string.rec_info)) },
        // The record's info body (MainScreenLambda kind 5): contact name, number, path, file size.
        text = { MainScreenLambda(5, record).invoke(currentComposer, 0) },
        // Its close button (kind 4).
        confirmButton = { MainScreenLambda(4, back).invoke(currentComposer, 0) },
    )
}

/** Rename (pick a contact) for the recording in the route; the choice is saved by CallViewModel. */
@Composable
fun RenameScreen(navController: NavController) {
    val detail: RecordDetailViewModel = hiltViewModel()
    val viewModel: app.calls.CallViewModel = hiltViewModel()
    val entity by detail.recordState.collectAsState()
    val record = entity?.toCallRecord() ?: return
    val back = remember(navController) { NavigateBackAction(navController) }
    val handler = remember(viewModel, back) { NavigationActionHandler(viewModel, 10, back) }
    app.storage.RenameScreen(record, back, handler)
}

/** The note of the recording in the route; saved by CallDetailViewModel. */
@Composable
fun NoteScreen(navController: NavController) {
    val detail: RecordDetailViewModel = hiltViewModel()
    val viewModel: app.calldetail.CallDetailViewModel = hiltViewModel()
    val entity by detail.recordState.collectAsState()
    val record = entity?.toCallRecord() ?: return
    val back = remember(navController) { NavigateBackAction(navController) }
    val handler = remember(viewModel, back) { NavigationActionHandler(viewModel, 11, back) }
    app.ui.feedback.NoteScreen(record, back) { handler(it) }
}

/** The dialog route of the settings graph: the app's name with OK. */
@Composable
fun DialogScreen(navController: NavController) {
    AlertDialog(
        onDismissRequest = NavigateBackAction(navController),
        title = { Text(stringResource(R.string.app_name)) },
        confirmButton = { TextButton(onClick = NavigateBackAction(navController)) { Text(stringResource(R.string.ok)) } },
    )
}
