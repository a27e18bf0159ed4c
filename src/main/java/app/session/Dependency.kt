package app.session

import T4.i_2
import x7.d_2

/**
 * Pairs a mutex with a subscriber slot that starts out null.
 */
data class Dependency(
        val mutex: d_2,
        var subscriber: i_2? = null
)
