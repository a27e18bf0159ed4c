/*
 * Main screen that locks the app behind a passcode or fingerprint and, once the user is
 * authorized, shows the Compose content together with billing state. onCreate creates the
 * notification channel and renders from the view model's uiState, and renderContent picks the
 * lock, PasscodeLayout or the content according to isUserAuthorized. When the user is authorized,
 * it starts the billing connection and asks a companion pro app for its license through a content
 * provider. It then combines five billing flows into one BillingUiState. onPause stores a
 * timestamp, and onResume compares against it to relock the app and also refreshes the permission
 * state.
 */
package polis.app.callrecorder.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.net.toUri
import billing.BillingUiState
import billing.RecordingUiState
import biometric.BiometricCallback
import content.MainContent
import dagger.hilt.android.AndroidEntryPoint
import dialog.PasscodeLock
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import logging.LoggerProvider
import app.notification.NotificationHelper
import passcode.PasscodeLayout
import permissions.RuntimePermissions
import polis.app.callrecorder.R
import app.startup.MainUiState
import app.startup.SettingsViewModel
import subscription.SettingsStore
import subscription.SubscriptionUseCase
import utils.StorageUtils
import app.ui.theme.ApplyTheme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The view model holds the authorization state, the permission flag and the pause timestamp
     * used by onPause and onResume.
     */
    val viewModel: SettingsViewModel by viewModels()

    @Inject
    lateinit var callRecNotification: NotificationHelper

    @Inject
    lateinit var getSubscriptionUseCase: SubscriptionUseCase

    @Inject
    lateinit var settingsStore: SettingsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The channel is created on every onCreate, before any content renders.
        callRecNotification.createNotificationChannel()
        setContent {
            val state = viewModel.uiState.collectAsState().value
            // Dark theme is used when either the theme's darkMode value or the system setting is
            // dark.
            ApplyTheme { darkMode ->
                renderContent(
                    state = state,
                    darkTheme = darkMode || isSystemInDarkTheme()
                )
            }
        }
    }

    @Composable
    fun renderContent(state: MainUiState, darkTheme: Boolean?) {
        // isUserAuthorized has three states: true shows the app, false shows the lock, and null
        // shows PasscodeLayout.
        when (state.isUserAuthorized) {
            true -> {
                val billingManager = getSubscriptionUseCase.billingManager
                LoggerProvider.logger.log()
                val lock = billingManager.billingClient
                // The billing manager serves as the connection listener for its own client.
                lock.startConnection(billingManager)
                val context = billingManager.context
                // The separate pro app, signed with the same key as this app,
                // exposes its license state through a content provider
                if (StorageUtils.isPackageInstalled(context, "polis.app.callrecorder.pro") &&
                    hasSameSignature(context, "polis.app.callrecorder.pro")
                ) {
                    LoggerProvider.logger.log()
                    val uri =
                        "content://polis.app.callrecorder.pro.provider.LicenseContentProvider/".toUri()
                    try {
                        with(
                            context.contentResolver.call(
                                uri, "isLicensed", null, null
                            )
                        ) {
                            // A null reply Bundle and a false flag both count as not licensed;
                            // either one sets the state to Free and starts the billing connection
                            // again.
                            if (this?.getBoolean("isLicensed") == true) {
                                billingManager.subscriptionState.update { RecordingUiState.Pro }
                                LoggerProvider.logger.log()
                            } else {
                                LoggerProvider.logger.log()
                                billingManager.subscriptionState.update { RecordingUiState.Free }
                                lock.startConnection(billingManager)
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // ContentResolver.call throws IllegalArgumentException when the provider
                        // cannot be resolved. The code then starts the billing connection again
                        // and shows the update_call_recorder_key string as a long toast.
                        LoggerProvider.logger.log()
                        lock.startConnection(billingManager)
                        Toast.makeText(
                            context,
                            context.getString(R.string.update_call_recorder_key),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // The five billing flows merge into one BillingUiState. The screen shows an empty
                // BillingUiState until every flow has emitted, because combine waits for a first
                // value from each flow.
                val billingState = combine(
                    billingManager.subscriptionState,
                    billingManager.productDetails,
                    billingManager.purchases,
                    billingManager.pendingPurchase,
                    billingManager.billingMessage
                ) { subscription, products, purchases, pending, message ->
                    BillingUiState(subscription, products, purchases, pending, message)
                }.collectAsState(BillingUiState()).value
                // MainContent receives, in order: the theme flag, the billing state, an email
                // launcher that takes a subject, a lambda returning this activity, a callback to
                // billingManager.buyReview, and the trailing lambda that opens the pro app's store
                // page.
                MainContent(
                    darkTheme,
                    billingState,
                    { subject ->
                        Intent(Intent.ACTION_SEND).apply {
                            // The mail apps are found through a mailto: selector (setting the type
                            // would clear a mailto: URI set on this intent itself).
                            selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, subject)

                            try {
                                // When no app can take the send intent, a short toast is shown
                                // instead of letting the exception escape.
                                startActivity(this)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                    this@MainActivity,
                                    "No one client installed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    },
                    { this },
                    { billingManager.buyReview() }
                ) {
                    // The store app is tried first through a market: URI. If no activity handles
                    // it, the web store page for the package named in the package_pro string is
                    // opened instead.
                    Intent(
                        ACTION_VIEW,
                        "market://details?id=polis.app.callrecorder.pro".toUri()
                    ).apply {
                        val callRecorderPackage = getString(R.string.package_pro)
                        try {
                            startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            Intent(
                                ACTION_VIEW,
                                "https://play.google.com/store/apps/details?id=$callRecorderPackage".toUri()
                            ).apply {
                                startActivity(this)
                            }
                        }
                    }
                }
            }
            false -> {
                // A correct passcode marks the user authorized, which recomposes into the true
                // branch; a failed check closes the activity.
                PasscodeLock.show(
                    passCode = state.passCode,
                    isBiometricEnabled = state.isBiometricAuthEnabled,
                    onAuthSuccess = {
                        viewModel.uiStateFlow.update { currentState ->
                            currentState.copy(isUserAuthorized = true)
                        }
                    },
                    onAuthFailed = { errorMessage ->
                        finish()
                    }
                )
                // With biometrics enabled, the fingerprint prompt is shown next to the dialog, and
                // either path can authorize.
                // The prompt opens once each time the lock shows, not on each recomposition.
                if (state.isBiometricAuthEnabled) {
                    LaunchedEffect(Unit) { showFingerprintPrompt() }
                }
            }
            null -> {
                PasscodeLayout.show()
            }
        }
    }

    /**
     * PackageManager returns SIGNATURE_MATCH only when both packages are installed and signed with
     * matching certificates; any other result gives false.
     */
    private fun hasSameSignature(context: Context, otherPackage: String): Boolean =
        context.packageManager.checkSignatures(context.packageName, otherPackage) ==
            PackageManager.SIGNATURE_MATCH

    /**
     * Builds a prompt whose negative button is the system cancel string. Its callback authorizes
     * the user the same way a correct passcode does.
     */
    fun showFingerprintPrompt() {
        val promptInfo: BiometricPrompt.PromptInfo =
            BiometricPrompt.PromptInfo.Builder().setTitle(getString(R.string.fingerprint))
                .setSubtitle(getString(R.string.confirm_fingerprint))
                .setNegativeButtonText(getString(android.R.string.cancel)).build()
        BiometricPrompt(
            this,
            BiometricCallback {
                viewModel.uiStateFlow.update { currentState ->
                    currentState.copy(isUserAuthorized = true)
                }
            }
        ).authenticate(promptInfo)
    }

    override fun onResume() {
        super.onResume()
        // Permission state is refreshed on every resume, so a grant or revoke made in system
        // settings is picked up when the user returns.
        val requiredPermissions = RuntimePermissions.requiredPermissions()
        if (RuntimePermissions.hasPermissions(this, *requiredPermissions)) {
            LoggerProvider.logger.log()
            viewModel.setPermissionGranted(true)
        } else {
            viewModel.setPermissionGranted(false)
            LoggerProvider.logger.log()
        }
        // Only the package with exactly this name sets firstLaunchFlag.
        if (packageName == "polis.app.callrecorder.unlimited") {
            viewModel.firstLaunchFlag.value = true
            LoggerProvider.logger.log()
        }
        // Ask for authorization again after three minutes in the background
        if (System.currentTimeMillis() - viewModel.startTimeMillis > 180_000L
        ) viewModel.uiStateFlow.update { it.copy(isUserAuthorized = false) }
    }

    override fun onPause() {
        super.onPause()
        // onResume measures from this timestamp. Paused at t and resumed at t + 200000 ms, the gap
        // exceeds 180000, so isUserAuthorized becomes false and the lock shows again. Resumed at t
        // + 60000, the session is kept.
        viewModel.startTimeMillis = System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoggerProvider.logger.log()
    }
}
