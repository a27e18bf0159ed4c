package i4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.rating.LabeledRatingBar

/** R8-merged holder: the rating bar and the screen shown while the lock state is not known. */
object f_2 {
    /** The five-star rating bar ([LabeledRatingBar]) (MainContentLambda#2). */
    fun i(rating: Int, onRate: (Int) -> Unit, composer: Composer, changed: Int) = LabeledRatingBar(rating, onRate, composer, changed)

    /** While the lock state is not known yet: [passcode.PasscodeLayout.show] (MainContentLambda#0). */
    fun o(changed: Int, composer: Composer) {
        val content: @Composable () -> Unit = { passcode.PasscodeLayout.show() }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
