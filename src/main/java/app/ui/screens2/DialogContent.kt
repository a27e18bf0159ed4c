/*
 * Describes dialog bodies as objects that store their arguments and draw themselves when invoked
 * as a composable. Permissions forwards to PermissionsContent, and NumberSetting forwards to
 * NumberSettingItem. A caller can hold any DialogContent and call it without knowing which body it
 * renders.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.navigation.NavigateBackAction
import app.startup.MainActionHandler
import app.ui.permissions.PermissionsContent
import app.ui.settings.NumberSettingItem

sealed interface DialogContent {
    @Composable
    operator fun invoke()

    /**
     * Arguments are stored as given and passed unchanged, in the same order, to PermissionsContent
     * on each composition.
     */
    class Permissions(
        private val paddingValues: PaddingValues,
        private val permissions: Array<String>,
        private val onResult: MainActionHandler,
        private val onShowRationale: NavigateBackAction,
    ) : DialogContent {
        @Composable
        override fun invoke() {
            PermissionsContent(paddingValues, permissions, onResult, onShowRationale)
        }
    }

    /**
     * All five values are captured when the object is built. A changed setting therefore needs a
     * new NumberSetting instance before it shows.
     */
    class NumberSetting(
        private val title: String,
        private val currentValue: String,
        private val number: Int,
        private val onClick: () -> Unit,
        private val setNumber: (Int) -> Unit,
    ) : DialogContent {
        @Composable
        override fun invoke() {
            NumberSettingItem(title, currentValue, number, onClick, setNumber)
        }
    }
}
