package m6

import androidx.compose.runtime.Composer

object f_2 {
    /** R8 outline of `Updater.set(compositeKeyHash, SetCompositeKeyHash)`'s body: remember the hash, then apply it to the node. */
    @Suppress("UNCHECKED_CAST")
    fun s(remembered: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, block as Function2<Any?, Int, Unit>)
    }
}
