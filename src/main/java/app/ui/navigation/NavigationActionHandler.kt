/*
 * Builds the callbacks that screens hand their actions to. Each top-level function captures its
 * dependencies and returns a lambda that navigates, launches a coroutine, or updates compose
 * state. Navigation goes through the NavController passed in. Saves, storage cleaning, theme
 * changes and recording toggles run asynchronously in a view model's or holder's scope, so the
 * navigation that follows in onSave, onSaveDetail and onTheme does not wait for them. Several
 * lambdas ignore their argument and act only on captured values.
 */
package app.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.FrameLayout
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.DialogNavigatorDestinationBuilder
import androidx.navigation.get
import app.calldetail.CallDetailViewModel
import app.calls.CallViewModel
import app.drawer.DrawerItem
import app.faq.FaqAction
import app.faq.OpenBatteryFaq
import app.faq.OpenUrlFaq
import app.logging.Logger
import app.main.MainScreen
import app.navigation.AboutRoute
import app.navigation.DialogRoute
import app.navigation.DialogScreen
import app.navigation.MainRoute
import app.navigation.NavActionDispatcher
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.navigation.NavigateUpFunction
import app.navigation.PasscodeSettingsRoute
import app.navigation.RecordingSettingsRoute
import app.navigation.StorageSettingsRoute
import app.navigation.ThemeSettingsRoute
import app.navigation.WebViewer
import app.passcode.PassCodeUiState
import app.passcode.SetBiometricAuth
import app.player.Animatable2
import app.records.CallRecord
import app.recordings.Search
import app.recordings.SearchHandler
import app.recordingsettings.RecordingSettingsAction
import app.recordingsettings.RecordingSettingsBack
import app.recordingsettings.RecordingViewModelHolder
import app.recordingsettings.SetRecordingEnabled
import app.screens.ScreenAction
import app.screens.ScreenMenuAction
import app.settings.theme.ThemeHolder
import app.startup.MainActionHandler
import app.storage.CleanStorage
import app.storage.CleanStorageViewModel
import app.storage.StorageAction
import app.storage.StorageBack
import app.theme.AppTheme
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import polis.app.callrecorder.ui.main.MainActivity

/**
 * Ignores the Boolean it receives and dispatches the opposite of the biometric setting in the
 * captured uiState, so the result depends on that state being current.
 */
internal fun onPassCodeAction(postAction: NavActionDispatcher, uiState: PassCodeUiState): (Boolean) -> Unit = {
    postAction(SetBiometricAuth(!uiState.useBiometricAuth))
}

/**
 * Does nothing when mainActivity is null. Otherwise it tries the store app through a market URI,
 * and if startActivity throws, for example when no app handles that URI, it opens the developer
 * page in a web view with the given title.
 */
internal fun onOpenMarket(
        mainActivity: MainActivity?,
        onOpen: NavActionHandler
): (String) -> Unit = { title ->
    mainActivity?.let { activity ->
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://search?q=pub:Sample+Publisher") })
        } catch (e: Exception) {
            onOpen(OpenWebView(title, "https://play.google.com/store/apps/developer?id=Sample+Publisher"))
        }
    }
}

/**
 * Returns a factory lambda that ignores its own Context argument and builds the banner from the
 * captured context. The banner gets an adaptive size only when one can be created, loads its ad,
 * and is added to adContainer, which is then returned. Each call of the lambda adds another banner
 * to the same container.
 */
internal fun initializeAds(context: Context, adContainer: FrameLayout): (Context) -> FrameLayout = {
    LevelPlayBannerAdView(context, "YOUR_AD_UNIT_ID").apply {
        setPlacementName("Recordings_Screen")
        LevelPlayAdSize.createAdaptiveAdSize(context)?.let { setAdSize(it) }
        loadAd()
        adContainer.addView(this)
    }
    adContainer
}

internal fun onFaqAction(mainActivity: MainActivity?, navController: NavController): (FaqAction) -> Unit = { action ->
    when (action) {
        is OpenBatteryFaq -> {
            // Ask to exempt the app from battery optimization before showing the FAQ entry
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The settings request is skipped when mainActivity is null, but the FAQ page
                // below opens in every case, including below API 23.
                mainActivity?.let { activity ->
                    activity.startActivity(Intent(
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:${activity.packageName}")
                    ))
                }
            }
            navController.navigate(WebViewer(action.title, "https://vendor.example/products/call-recorder/faq/#call-recorder-records-calls-randomly"))
        }
        is OpenUrlFaq -> navController.navigate(WebViewer(action.title, action.url))
    }
}

/**
 * Registers two destinations on the graph by hand, using the navigators from the graph's provider.
 * MainRoute becomes a composable screen and DialogRoute becomes a dialog that can be dismissed
 * with back.
 */
internal fun onNavigate(mainActionHandler: MainActionHandler, navController: NavController): NavGraphBuilder.() -> Unit = {
    destination(
        ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], MainRoute::class) { _ ->
            MainScreen(mainActionHandler, navController)
        }
    )
    destination(
        DialogNavigatorDestinationBuilder(provider[DialogNavigator::class], DialogRoute::class, DialogProperties(true)) { _ ->
            DialogScreen(navController)
        }
    )
}

internal fun onScreenAction(navigateUp: NavigateUpFunction, navController: NavController): (ScreenAction) -> Unit = { action ->
    when (action) {
        // Back logs and then navigates up. Every other entry pushes a settings route onto the back
        // stack.
        ScreenMenuAction.Back -> {
            Logger.log()
            navigateUp()
        }
        ScreenMenuAction.OpenRecordingSettings -> navController.navigate(RecordingSettingsRoute)
        ScreenMenuAction.OpenStorageSettings -> navController.navigate(StorageSettingsRoute)
        ScreenMenuAction.OpenPasscodeSettings -> navController.navigate(PasscodeSettingsRoute)
        ScreenMenuAction.OpenThemeSettings -> navController.navigate(ThemeSettingsRoute)
        ScreenMenuAction.OpenAbout -> navController.navigate(AboutRoute)
    }
}

internal fun onStorageAction(navController: NavController, viewModel: CleanStorageViewModel): (StorageAction) -> Unit = { action ->
    when (action) {
        is StorageBack -> navController.popBackStack()
        is CleanStorage -> {
            // The period is copied out before launching, so the coroutine captures only that
            // value.
            val period = action.period
            // Cleaning runs in viewModelScope, so it is cancelled if the view model is cleared.
            // The lambda itself returns at once.
            viewModel.viewModelScope.launch { viewModel.cleanStorage(period) }
        }
    }
}

internal fun onRecordAction(navController: NavController, viewModel: RecordingViewModelHolder): (RecordingSettingsAction) -> Unit = { action ->
    when (action) {
        RecordingSettingsBack -> navController.popBackStack()
        is SetRecordingEnabled -> {
            val enabled = action.enabled
            viewModel.viewModelScope.launch { viewModel.setEnabled(enabled) }
        }
    }
}

/**
 * Only the exact strings "light", "dark" and "system" are accepted. Any other value, including a
 * different casing, throws IllegalArgumentException before anything is saved or popped. A valid
 * theme is saved asynchronously in the holder's scope while the screen is popped at once.
 */
internal fun onTheme(themeHolder: ThemeHolder, navController: NavController): (String) -> Unit = { theme ->
    val appTheme = when (theme) {
        "light" -> AppTheme.Light
        "dark" -> AppTheme.Dark
        "system" -> AppTheme.System
        else -> throw IllegalArgumentException("Theme $theme does not exists ")
    }
    appTheme.toString()
    Logger.log()
    themeHolder.scope.launch { themeHolder.setTheme(appTheme) }
    navController.popBackStack()
}

/**
 * Ignores which item was chosen and only closes the drawer, in a coroutine because close suspends.
 */
internal fun closeDrawer(scope: CoroutineScope, drawerState: DrawerState): (DrawerItem) -> Unit = {
    scope.launch { drawerState.close() }
}

/**
 * navigateBack runs right after the launch, so the screen can leave before the save finishes. The
 * save keeps running in the view model's scope.
 */
internal fun onSave(viewModel: CallViewModel, navigateBack: NavigateBackAction): (CallRecord) -> Unit = { record ->
    viewModel.viewModelScope.launch { viewModel.save(record) }
    navigateBack()
}

internal fun onSaveDetail(viewModel: CallDetailViewModel, navigateBack: NavigateBackAction): (CallRecord) -> Unit = { record ->
    viewModel.viewModelScope.launch { viewModel.save(record) }
    navigateBack()
}

/**
 * Stores the query in compose state first, then dispatches a Search carrying true and the same
 * text.
 */
internal fun onSearch(searchHandler: SearchHandler, searchQuery: MutableState<String>): (String) -> Unit = { value ->
    searchQuery.value = value
    searchHandler(Search(true, value))
}

/**
 * Launches a separate coroutine for each value to move the progress to it.
 */
internal fun onAudioProgress(scope: CoroutineScope, progress: Animatable2): (Float) -> Unit = { value ->
    scope.launch { progress.snapTo(value) }
}

/**
 * Passes the number on, then hides the dialog by setting showDialog to false.
 */
internal fun onNumberSelected(setNumber: (Int) -> Unit, showDialog: MutableState<Boolean>): (Int) -> Unit = { number ->
    setNumber(number)
    showDialog.value = false
}
