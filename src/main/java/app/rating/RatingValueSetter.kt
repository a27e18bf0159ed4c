/*
 * Writes an int into a shared MutableIntState as a (Int) -> Unit callback, and every kind performs
 * the same assignment.
 */
package app.rating

import androidx.compose.runtime.MutableIntState

class RatingValueSetter(private val rating: MutableIntState, private val kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        when (kind) {
            0 -> rating.intValue = value
            1 -> rating.intValue = value
            else -> rating.intValue = value
        }
    }
}
