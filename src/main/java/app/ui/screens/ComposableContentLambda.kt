/*
 * Adapts one of six screen-content calls to the Function2<Composer, Int, Unit> shape. The variant
 * chosen at construction picks the callee, and primary, secondary and onValueChange are cast to
 * the types that callee takes. Variants 0–4 pass changedBits with bit 1 set through Z.d_2.X. The
 * secondary constructor fixes variant 5, which lands in the else branch.
 */
package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.records.CallRecord
import app.settings.CallRecordingSettings
import app.storage.StorageUtils
import app.theme.ComposeTheme
import app.ui.compose.IconCache
import app.ui.feedback.FeedbackDialog
import app.ui.navigation.NavigationActionHandler
import app.ui.theme.ComposeNodeFactory
import app.uistate.UiState
import app.viewmodel.RecordingViewModel
import app.storage.RenameContent

class ComposableContentLambda(
    val primary: Any?,
    val secondary: Any?,
    val onValueChange: Function1<*, *>?,
    val changedBits: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Builds variant 5, one of two ways to reach the else branch; the other is passing any variant
     * outside 0–4 to the primary constructor.
     */
    constructor(
        changedBits: Int,
        primary: RecordingViewModel,
        value: Long,
        style: TextStyle,
        secondary: String,
        onValueChange: Function1<*, *>,
        flags: Int,
    ) : this(primary, secondary, onValueChange, changedBits, 5)

    /**
     * Each cast must match the variant. A mismatched primary, secondary or onValueChange throws
     * ClassCastException here, when the lambda runs, not when it is constructed.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Any variant other than 0–4 takes the else branch. That branch passes changedBits as a
        // plain argument, uses a fixed constant as the last argument, and throws
        // NullPointerException if onValueChange is null.
        when (variant) {
            // Example: changedBits 6 becomes 7 before Z.d_2.X, and changedBits 7 stays 7, because
            // or 1 only sets the lowest bit.
            0 -> ComposeNodeFactory.themeScreenContent(
                primary as PaddingValues,
                secondary as ComposeTheme,
                onValueChange as NavigationActionHandler,
                composer,
                Z.d_2.X(changedBits or 1),
            )

            1 -> FeedbackDialog.recordingSettingsContent(
                primary as PaddingValues,
                secondary as CallRecordingSettings,
                onValueChange as NavActionHandler,
                composer,
                Z.d_2.X(changedBits or 1),
            )

            2 -> IconCache.uiStateContent(
                primary as PaddingValues,
                secondary as UiState,
                onValueChange as NavigationActionHandler,
                composer,
                Z.d_2.X(changedBits or 1),
            )

            3 -> StorageUtils.RenameContent(
                primary as CallRecord,
                secondary as NavigateBackAction,
                onValueChange as NavigationActionHandler,
                composer,
                Z.d_2.X(changedBits or 1),
            )

            4 -> FeedbackDialog.recordContent(
                primary as CallRecord,
                secondary as NavigateBackAction,
                onValueChange as NavigationActionHandler,
                composer,
                Z.d_2.X(changedBits or 1),
            )

            else -> IconCache.valueSelector(
                changedBits,
                primary as RecordingViewModel,
                secondary as String,
                onValueChange!!,
                composer,
                Z.d_2.X(1573377),
            )
        }
    }
}
