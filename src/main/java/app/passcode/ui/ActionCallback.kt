/*
 * Acts as one callable whose behaviour depends on variant. Variants 0 and 2, and any value not
 * listed, only cast their argument and return Unit. Variant 3 returns the cast argument, variant 4
 * returns its string form, and variant 1 passes seven fixed pairs to its N_2 argument.
 */
package app.passcode.ui

import androidx.compose.ui.layout.Placeable.PlacementScope
import y.N_2
import y.a

class ActionCallback(
    val variant: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (variant) {
            0 -> {
                // A null or non-String argument throws ClassCastException here, because this cast
                // is not nullable.
                value as String
                Unit
            }
            1 -> {
                // Keyframes: value at time in milliseconds
                val keyframes = value as N_2
                val zero = 0.0f
                keyframes.a(zero, 0)
                keyframes.a(20.0f, 80)
                keyframes.a(-20.0f, 120)
                keyframes.a(10.0f, 160)
                keyframes.a(-10.0f, 200)
                keyframes.a(5.0f, 240)
                keyframes.a(zero, 280)
                Unit
            }
            2 -> {
                value as PlacementScope?
                Unit
            }
            3 -> {
                value as S2.h?
            }
            4 -> {
                value.toString()
            }
            else -> {
                value as r0.c_2?
                Unit
            }
        }
}
