/*
 * A restartable composable body that redraws one of two screens when its scope recomposes. Kind 0
 * redraws LabeledRatingBar with the stored rating and its change callback. Any other kind redraws
 * ScreenContent for a ScreenModel. Both forms share the same three fields, so the meaning of the
 * int field depends on kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RatingBarContent private constructor(
    private val kind: Int,
    private val callback: Any,
    private val rating: Int,
) : (Composer, Int) -> Unit {

    constructor(rating: Int, changed: Int, callback: (Int) -> Unit) : this(0, callback, rating)

    // In this form the int carries the changed flags of the recomposed call.
    constructor(model: ScreenModel, changed: Int) : this(1, model, changed)

    /**
     * The incoming flags are ignored, and each branch builds fresh flags with updateChangedFlags.
     * The ScreenContent branch ORs 1 into the stored flags, which sets the lowest bit of the
     * changed mask on every redraw.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> LabeledRatingBar(rating, callback as (Int) -> Unit, composer, updateChangedFlags(49))
            else -> ScreenContent(callback as ScreenModel, composer, updateChangedFlags(rating or 1))
        }
    }
}
