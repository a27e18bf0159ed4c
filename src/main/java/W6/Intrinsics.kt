/*
 * Exposes Kotlin's COROUTINE_SUSPENDED marker as a property of a_2.
 */
package W6

object a_2 {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
