package app.navigation

import androidx.lifecycle.ViewModel
import app.drawer.DrawerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What a click in the navigation drawer asks for (handled by DrawerActionHandler). */
sealed interface DrawerAction {
    data object CloseDrawer : DrawerAction
    data class Select(val item: DrawerItem) : DrawerAction
    data object About : DrawerAction, DrawerItem
    data object Contact : DrawerAction, DrawerItem
    data object Help : DrawerAction, DrawerItem
    data object Recordings : DrawerAction, DrawerItem
    data object TellAFriend : DrawerAction, DrawerItem
    data object Privacy : DrawerAction, DrawerItem
    data object Billing : DrawerAction, DrawerItem
}

/** Keeps the drawer entry chosen last. */
class DrawerViewModel : ViewModel() {
    private val selectedItem = MutableStateFlow<DrawerItem?>(null)
    val selected: StateFlow<DrawerItem?> = selectedItem.asStateFlow()

    suspend fun select(item: DrawerItem) {
        selectedItem.value = item
    }
}

/**
 * The drawer's handler: entry clicks by index (RecorderDrawerLambda's DrawerItemClick) and the
 * recording on/off switch.
 */
class MainScreenHandler(
    private val onDrawerAction: (DrawerAction) -> Unit,
    private val onRecordingEnabled: (Boolean) -> Unit,
) {
    /** Index 0..5 are the fixed entries in drawer order, 6 the animated premium entry. */
    fun onDrawerItem(index: Int) {
        val action = DRAWER_ENTRIES[index]
        if (action is DrawerItem) onDrawerAction(DrawerAction.Select(action))
        onDrawerAction(action)
    }

    fun setRecordingEnabled(enabled: Boolean) = onRecordingEnabled(enabled)

    companion object {
        /**
         * The list is the start screen, so its entry only closes the drawer
         * (DrawerAction.Recordings navigates to the bare RecordingsScreen name, which has no route).
         */
        val DRAWER_ENTRIES: List<DrawerAction> = listOf(
            DrawerAction.CloseDrawer,
            DrawerAction.Help,
            DrawerAction.Contact,
            DrawerAction.Privacy,
            DrawerAction.TellAFriend,
            DrawerAction.About,
            DrawerAction.Billing,
        )
    }
}
