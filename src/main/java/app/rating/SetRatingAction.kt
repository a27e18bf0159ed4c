/*
 * Binds one fixed rating to a setter, so a click passes that value.
 */
package app.rating

class SetRatingAction(
    private val setRating: (Int) -> Unit,
    private val rating: Int,
) : () -> Unit {
    override fun invoke() = setRating(rating)
}
