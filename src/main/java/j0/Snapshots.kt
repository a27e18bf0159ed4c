package j0

import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.readable

object n_2 {
    /** `record.readable(state)` (SnapshotKt.readable); [state] is the StateObject owning [record]. */
    fun <T : StateRecord> u(record: T, state: Any): T = record.readable(state as StateObject)
}
