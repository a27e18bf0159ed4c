package Z

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.snapshots.StateRecord
import kotlinx.coroutines.CoroutineScope

// R8 names of androidx.compose.runtime (1.7.6) pieces that the compiled-Compose UI files call from outside a composable.

/** The snapshot state behind Transition.isRunning (SnapshotMutableStateImpl is internal). */
typealias d0_2 = MutableState<Any?>

/** A snapshot state record; the real class (SnapshotMutableLongStateImpl.LongStateStateRecord) is private. */
typealias C0_2 = StateRecord

/** A long state's first snapshot record (StateObject.firstStateRecord). */
val androidx.compose.runtime.MutableLongState.b: StateRecord
    get() = (this as androidx.compose.runtime.snapshots.StateObject).firstStateRecord

/** Sets a long state's value. */
fun androidx.compose.runtime.MutableLongState.f(value: Long) {
    longValue = value
}

/** The value a long state record holds (its class is private, so the field is read reflectively). */
val C0_2.c: Long
    get() = javaClass.getDeclaredField("value").apply { isAccessible = true }.getLong(this)

/** Static holder merged by R8: Updater.set, updateChangedFlags, LaunchedEffect, produceState, mutableStateOf. */
object d_2 {
    /** `Updater.set(value, block)` on the node being emitted (argument order as R8 left it). */
    @Suppress("UNCHECKED_CAST")
    fun T(composer: Composer, block: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** `updateChangedFlags(flags)` (Kotlin-internal in the runtime; the same function is called). */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun X(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** `LaunchedEffect(key) { block }`. */
    fun e(composer: Composer, block: suspend CoroutineScope.() -> Unit, key: Any?) {
        val content: @Composable () -> Unit = { LaunchedEffect(key, block) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** `produceState(initialValue, producer)`; the runtime's result is the remembered MutableState. */
    @Suppress("UNCHECKED_CAST")
    fun <T> M(composer: Composer, producer: suspend ProduceStateScope<T>.() -> Unit, initialValue: T): MutableState<T> {
        val content: @Composable () -> State<T> = { produceState(initialValue, producer) }
        return (content as (Composer, Int) -> State<T>)(composer, 0) as MutableState<T>
    }

    /** `mutableStateOf(value, policy)`. */
    fun <T> L(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)
}
