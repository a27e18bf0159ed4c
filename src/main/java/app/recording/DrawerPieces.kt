package app.recording

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import app.navigation.MainScreenHandler
import app.recording3.ButtonLabelContent
import app.recording3.RecordAction
import app.recording3.RecordActionObjects
import app.recording3.RecordingActionHandler
import app.recording3.progressCountdown
import kotlinx.coroutines.delay
import polis.app.callrecorder.R
import app.ui.compose.runComposable

/** The drawer's recording on/off row: label and a switch showing [enabled]. */
@Composable
fun RecordingToggleRow(handler: MainScreenHandler, enabled: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(stringResource(R.string.recording))
        Switch(checked = enabled, onCheckedChange = { handler.setRecordingEnabled(it) })
    }
}

/** Label slot of the drawer's recording item (for rememberComposableLambda). */
class RecordingToggleLabel(private val handler: MainScreenHandler, private val enabled: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        runComposable(composer, changed) { RecordingToggleRow(handler, enabled) }
}

/** Click on the drawer's recording item: switches recording to the other state. */
class RecordingToggleClick(
    private val handler: MainScreenHandler,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() = handler.setRecordingEnabled(!enabled)
}

/** Click on drawer entry [index] (0..5 fixed entries, 6 the premium entry). */
class DrawerItemClick(private val handler: MainScreenHandler, private val index: Int) : () -> Unit {
    override fun invoke() = handler.onDrawerItem(index)
}

@Composable
private fun DrawerEntryLabel(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text(text)
    }
}

private fun entry(key: Int, content: @Composable () -> Unit): ComposableLambda =
    composableLambdaInstance(key, false, content)

/** Labels of the drawer's fixed entries, in the order of MainScreenHandler.DRAWER_ENTRIES. */
object DrawerComposables {
    val firstEntry: ComposableLambda = entry(1001) { DrawerEntryLabel(Icons.Filled.List, stringResource(R.string.recordings)) }
    val secondEntry: ComposableLambda = entry(1002) { DrawerEntryLabel(Icons.Filled.Build, stringResource(R.string.help)) }
    val thirdEntry: ComposableLambda = entry(1003) { DrawerEntryLabel(Icons.Filled.Email, stringResource(R.string.contact)) }
    val fourthEntry: ComposableLambda = entry(1004) { DrawerEntryLabel(Icons.Filled.Lock, stringResource(R.string.privacy_policy)) }
    val fifthEntry: ComposableLambda = entry(1005) { DrawerEntryLabel(Icons.Filled.Share, stringResource(R.string.tell_a_friend)) }
    val sixthEntry: ComposableLambda = entry(1006) { DrawerEntryLabel(Icons.Filled.Info, stringResource(R.string.about)) }
}

/** Target of the premium entry's pulse: 1.15 and 1 in turn, each held for a second. */
class SpringValueProducer(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ProduceStateScope<Float>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Float>) {
        while (true) {
            delay(1000)
            scope.value = 1.15f
            delay(1000)
            scope.value = 1f
        }
    }
}

/** Target of the premium entry's fade-in: 0 at first, then 1. */
class TweenValueProducer(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ProduceStateScope<Float>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Float>) {
        scope.value = 1f
    }
}

/** The undo countdown: 100 down to 0 (app.recording3.progressCountdown). */
class CountdownProducer(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ProduceStateScope<Float>) -> Unit {
    override suspend fun invoke(scope: ProduceStateScope<Float>) = progressCountdown(scope)
}

/** The premium entry's label: scaled by the spring value, faded in by the tween value. */
@Composable
fun AnimatedPremiumLabel(scale: State<Float>, alpha: State<Float>) {
    Row(
        modifier = Modifier.scale(scale.value).alpha(alpha.value),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Star, contentDescription = null)
        Spacer(Modifier.width(16.dp))
        Text(stringResource(R.string.subscribe))
    }
}

/** Label slot of the animated premium entry (for rememberComposableLambda). */
class AnimatedDrawerItemLabel(
    private val spring: State<Float>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val tween: State<Float>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        runComposable(composer, changed) { AnimatedPremiumLabel(spring, tween) }
}

/** The recordings screen's actions under the delete-undo row's names. */
object RecordingAction {
    /** The undo countdown ran out: delete the records pending deletion. */
    val COUNTDOWN_FINISHED: RecordAction get() = RecordActionObjects.processRecords
}

/** The undo button of the delete-undo row: empties the pending-deletion list. */
class RecordingActionLambda(
    private val handler: RecordingActionHandler,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() = handler(RecordActionObjects.clearDeleted)
}

/** Selection-mode toolbar buttons: 0 clear the selection, 1 mark, 2 delete, other share. */
class RecordingActionHandlerLambda(private val handler: RecordingActionHandler, private val kind: Int) : () -> Unit {
    override fun invoke() = handler(
        when (kind) {
            0 -> RecordActionObjects.clearSelection
            1 -> RecordActionObjects.markRecords
            2 -> RecordActionObjects.deleteSelected
            else -> RecordActionObjects.share
        }
    )
}

/** Button labels of the recordings screen. */
object RecordingComposables {
    /** "UNDO" (the delete-undo row's button). */
    val buttonContent: ComposableLambda = composableLambdaInstance(1101, false, UndoLabel())

    /** A plain three-argument function: a composable lambda literal here would report arity 2 to the button's cast. */
    private class UndoLabel : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
            runComposable(composer, changed) { ButtonLabelContent.undo(scope) }
    }
}
