package g4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.vector.ImageVector
import app.unlock.LockScreen
import kotlinx.coroutines.flow.StateFlow

/** R8-merged holder: the lock screen, collectAsState, the outgoing-call icon. */
object a_2 {
    /** [LockScreen] in its compiled shape (MainContentLambda#0). */
    fun d(
        passCode: String,
        biometricEnabled: Boolean,
        onFingerprint: () -> Unit,
        onResult: (Boolean) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = { LockScreen(passCode, biometricEnabled, onFingerprint, onResult) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** `flow.collectAsState()`: a State (not a MutableState, so MainContentLambda's constructor overloads keep their order). */
    fun <T> k(flow: StateFlow<T>, composer: Composer): State<T> {
        val body: @Composable () -> State<T> = { flow.collectAsState() }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> State<T>)(composer, 0)
    }

    /** The icon of an outgoing call (material-icons-core has no CallMade: the phone). */
    fun x(): ImageVector = Icons.Filled.Call
}
