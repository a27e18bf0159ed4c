@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R6

object a_2 {
    /** `ResultKt.throwOnFailure`: rethrows the failure a resumed coroutine was handed. */
    fun e(result: Result<Any?>) = result.throwOnFailure()
}
