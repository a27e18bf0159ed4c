/*
 * Packs thirteen composable screen bodies and one pass-code callback into a single two-argument
 * function object, so one class can stand in for many lambdas. Each instance holds two captured
 * values in first and second, and kind picks the branch that casts them and passes them on.
 * Composable branches take a Composer as p1 and an Int as p2, while kind 6 takes a Boolean and a
 * String instead. Every branch returns Unit. A cast throws ClassCastException when a caller passes
 * values of the wrong type for the chosen kind.
 */
package app.ui

import Z.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.billing.BillingState
import app.feedback.FeedbackDialog
import app.navigation.NavActionDispatcher
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.navigation.NavigateUpFunction
import app.passcode.PassCodeUiState
import app.passcode.SavePasscode
import app.passcode.ShowErrorDialog
import app.recording3.RecordingActionHandler
import app.recording.ui.RecordingDialog
import app.settings.CallRecordingSettings
import app.startup.ActivityActionHandler
import app.startup.MainActionHandler
import app.storage.StorageUtils
import app.ui.compose.StringResources
import app.ui.compose.RecordingFinalizer
import app.ui.helpers.PasscodeLayout
import app.ui.navigation.NavigationActionHandler
import app.ui.screen.ScreenUiState
import app.ui.theme.AppTheme
import app.ui.widgets.IconCache
import app.ui.compose.ThemeContent
import app.ui.compose.RecordingActionsContent
import app.storage.SettingsListContent
import app.storage.PasscodeContent

// Two-argument lambdas; [kind] selects the body. Most render a composable with the passed composer.
class ParamActionLambda(
    @Suppress("UNUSED_PARAMETER") ignored: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Builds the kind 6 callback: the dispatcher receives the pass-code actions, and errorString
     * becomes the text of the error dialog when the check fails.
     */
    constructor(dispatcher: NavActionDispatcher, errorString: String) : this(0, 6, dispatcher, errorString)

    /**
     * p1 and p2 are the arguments of each call, while first and second were fixed at construction;
     * what both pairs mean depends on kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // p2 is only cast, so a non-Int value throws here even though the value itself is
                // not used further.
                p2 as Int
                // Kinds 0 and 3 take the same argument types, CallRecordingSettings and
                // NavigateBackAction, but call different composables, so swapping the two kind
                // numbers changes the screen without any cast failing.
                RecordingDialog.RecordingSettingsContent(first as CallRecordingSettings, second as NavigateBackAction, composer, d_2.X(1))
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                FeedbackDialog.FeedbackContent(first as String, second as (String) -> Unit, composer, d_2.X(49))
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                p2 as Int
                StorageUtils.SettingsListContent(first as NavigateBackAction, second as NavigationActionHandler, composer, d_2.X(1))
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                p2 as Int
                PasscodeLayout.RecordingOptionsContent(first as CallRecordingSettings, second as NavigateBackAction, composer, d_2.X(1))
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                p2 as Int
                RecordingFinalizer.ThemeContent(first as AppTheme, second as NavigationActionHandler, composer, d_2.X(1))
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                p2 as Int
                StorageUtils.PasscodeContent(first as PassCodeUiState, second as NavActionDispatcher, composer, d_2.X(1))
                Unit
            }
            6 -> {
                // Saves a valid pass code, otherwise reports the error text.
                val isValid = p1 as Boolean
                // Order matters: p1 is the validity flag and p2 the entered code, so a call with
                // (true, code) dispatches SavePasscode carrying that code.
                val passCode = p2 as String
                val dispatcher = first as NavActionDispatcher
                val errorString = second as String
                // errorString is captured at construction, so the same text is shown for every
                // failed attempt, whatever code was entered.
                if (isValid) {
                    dispatcher.invoke(SavePasscode(passCode))
                } else {
                    dispatcher.invoke(ShowErrorDialog(errorString))
                }
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                p2 as Int
                FeedbackDialog.RecordingSettingsScreen(first as CallRecordingSettings, second as NavActionHandler, composer, d_2.X(1))
                Unit
            }
            8 -> {
                val composer = p1 as Composer
                p2 as Int
                IconCache.ScreenContent(first as ScreenUiState, second as NavigationActionHandler, composer, d_2.X(1))
                Unit
            }
            9 -> {
                val composer = p1 as Composer
                p2 as Int
                PasscodeLayout.UpNavigationContent(first as NavigateUpFunction, second as ActivityActionHandler, composer, d_2.X(1))
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                p2 as Int
                RecordingDialog.MainActionContent(first as MainActionHandler, second as NavigateBackAction, composer, d_2.X(1))
                Unit
            }
            11 -> {
                val composer = p1 as Composer
                p2 as Int
                RecordingFinalizer.RecordingActionsContent(first as NavigationActionHandler, second as RecordingActionHandler, composer, d_2.X(1))
                Unit
            }
            12 -> {
                val composer = p1 as Composer
                p2 as Int
                StringResources.BillingContent(first as BillingState, second as NavActionDispatcher, composer, d_2.X(1))
                Unit
            }
            else -> {
                // Any kind not listed above, including negative numbers and values above 12, lands
                // here and expects a String and a Modifier in first and second.
                val composer = p1 as Composer
                p2 as Int
                IconCache.TitleText(first as String, second as Modifier, composer, d_2.X(1))
                Unit
            }
        }
    }
}
