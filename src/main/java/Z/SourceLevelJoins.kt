package Z

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable as realRememberSaveable

/**
 * runtime-saveable's `rememberSaveable(*inputs, saver, init)` in its compiled shape. R8 dropped
 * `key` (always defaulted, so the composite key hash names the entry). Mask bits: 1 saver, 2 key.
 */
@Suppress("UNCHECKED_CAST")
fun <T> rememberSaveable(
    inputs: Array<out Any?>, saver: Saver<T, out Any>?, init: () -> T, composer: Composer, changed: Int, default: Int,
): T {
    var result: Any? = null
    val content: @Composable () -> Unit = {
        result = if (default and 2 == 0 && saver != null) {
            realRememberSaveable(*inputs, saver = saver as Saver<Any, out Any>, init = init as () -> Any)
        } else {
            realRememberSaveable(*inputs, init = init as () -> Any)
        }
    }
    (content as (Composer, Int) -> Unit)(composer, changed and 1)
    return result as T
}
