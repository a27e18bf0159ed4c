package app.util

import androidx.compose.runtime.Composer

/** The R8 outline that sets a new node's composite key hash (m6.f_2.s under another name). */
object ComposeOutlines {
    fun setCompositeKeyHash(remembered: Int, composer: Composer, value: Int, block: Function2<*, *, *>) =
        m6.f_2.s(remembered, composer, value, block)
}
