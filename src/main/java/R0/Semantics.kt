/*
 * Sets semantics properties on a receiver, such as the range info that accessibility services read
 * for progress indicators.
 */
package R0

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** SemanticsProperties: `c` = ProgressBarRangeInfo (a ContentDescription, b StateDescription). */
object q_2 {
    /**
     * The key holds the current value, range and steps, so setting it through a can report, for
     * example, 0.3 within 0f..1f.
     */
    val c: SemanticsPropertyKey<ProgressBarRangeInfo> = SemanticsProperties.ProgressBarRangeInfo
}

/** receiver[key] = value (SemanticsPropertyKey.setValue). */
fun <T> SemanticsPropertyKey<T>.a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(this, value)
