/*
 * A one-argument callback whose kind picks one of three uses of scale and the untyped state slot.
 * Kind 0 scales an incoming size into a size state. Kind 1 turns a frame time into a play time for
 * the object given to the secondary constructor. Any other kind sets progress range semantics,
 * with scale as the progress value.
 */
package compose.ui.menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import j0.n_2
import kotlin.math.roundToLong
import y.w0_2
import Z.C0_2
import Z.d0_2
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import R0.q_2
import R0.a
import y.a
import y.b
import y.g
import y.h
import y.o
import Z.c
import Z.b
import Z.f

class StateUpdateLambda(
    val scale: Float,
    val state: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Fixes kind to 1, the frame branch.
     */
    constructor(state: w0_2, scale: Float) : this(scale, state, 1)

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Stores the scaled size only when it differs from the current one
                val size = input as Size
                // E.g. a 100 by 40 size with scale 2 becomes 200 by 80.
                val width = size.width * scale
                val height = size.height * scale
                val scaledSize = state as MutableState<Size>
                if (scaledSize.value.width != width || scaledSize.value.height != height) {
                    scaledSize.value = Size(width, height)
                }
            }
            1 -> {
                // Frame callback: records the start time on the first frame, then advances the play time
                val frameTime = (input as Number).toLong()
                val transition = state as w0_2
                if (!transition.g()) {
                    val startTime = transition.g
                    // A stored Long.MIN_VALUE is the first-frame test; only then is the frame time
                    // stored and the flag set to true.
                    if ((n_2.u(startTime.b, startTime) as C0_2).c == Long.MIN_VALUE) {
                        startTime.f(frameTime)
                        (transition.a.b as d0_2).value = true
                    }
                    var playTime = frameTime - (n_2.u(startTime.b, startTime) as C0_2).c
                    // Elapsed time is divided by scale and rounded, e.g. 500 at scale 2 gives 250;
                    // zero scale skips the division and is passed to h as true.
                    if (scale != 0f) {
                        playTime = (playTime.toDouble() / scale).roundToLong()
                    }
                    transition.o(playTime)
                    transition.h(playTime, scale == 0f)
                }
            }
            else -> {
                // Sets the progress range info with the value clamped into the range
                val receiver = input as SemanticsPropertyReceiver
                val range = state as ClosedFloatingPointRange<Float>
                // Scale is clamped into the range, e.g. 1.5 with range 0..1 is reported as 1.0.
                q_2.c.a(receiver, ProgressBarRangeInfo(scale.coerceIn(range), range))
            }
        }
    }
}
