package app.recording3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Counts the progress value down from 100 to 0, one step every 100 ms. */
internal suspend fun progressCountdown(progress: MutableState<Float>) {
    var i = 100
    // Sets 101 values from 100 down to 0, the first after 100 ms and the last after about 10.1 s.
    while (i > -1) {
        delay(100)
        progress.value = i.toFloat()
        i--
    }
}
