package W8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.recording3.HelperScreenContent

// app.recording3 under its R8 names.

typealias DismissActionLambda = app.recording3.DismissActionLambda
typealias RecordingActionHandler = app.recording3.RecordingActionHandler
internal typealias DialogCallbackAction = app.recording3.DialogCallbackAction
internal typealias w_2 = app.recording3.DialogCallbackAction

/** The recordings screen's action handler, as the top-bar overflow menu gets it. */
typealias o_2 = app.recording3.RecordingActionHandler

/** The record menu's item labels (Rename, Call, Note, Recording info) as compiled composable lambdas. */
@Suppress("UNCHECKED_CAST")
object DropdownItems {
    private val rename: @Composable () -> Unit = { HelperScreenContent.rename() }
    private val call: @Composable () -> Unit = { HelperScreenContent.call() }
    private val note: @Composable () -> Unit = { HelperScreenContent.note() }
    private val recInfo: @Composable () -> Unit = { HelperScreenContent.recInfo() }

    val firstItemText: (Composer, Int) -> Any? = rename as (Composer, Int) -> Any?
    val secondItemText: (Composer, Int) -> Any? = call as (Composer, Int) -> Any?
    val thirdItemText: (Composer, Int) -> Any? = note as (Composer, Int) -> Any?
    val fourthItemText: (Composer, Int) -> Any? = recInfo as (Composer, Int) -> Any?
}
