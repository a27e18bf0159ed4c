/*
 * Lets code that already holds a composer collect a StateFlow as Compose State.
 */
package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

object FlowStates {
    /** `flow.collectAsState()` with the caller's composer; returns the State it gives. */
    @JvmStatic
    fun <T> collectState(flow: StateFlow<T>, composer: Composer): State<T> {
        val content: @Composable () -> State<T> = { flow.collectAsState() }
        // The cast relies on a composable lambda with no parameters taking the composer and a
        // changed-flags int; 0 passes no flags.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> State<T>)(composer, 0)
    }
}
