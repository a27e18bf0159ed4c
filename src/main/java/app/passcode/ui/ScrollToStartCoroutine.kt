@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.passcode.ui

import dispatch.x_2
import y.N_2
import y.O_2
import y.b

class ScrollToStartCoroutine(
    private val animatable: y.d_2,
    completion: V6.d_2?,
) : X6.j_2(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return ScrollToStartCoroutine(animatable, completion as V6.d_2) as kotlin.coroutines.Continuation<Unit>
    }

    /**
     * Each invoke runs a fresh instance, so label always starts at 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as x_2, completion as V6.d_2) as ScrollToStartCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = W6.a_2.COROUTINE_SUSPENDED
        val state = label
        // State 0 starts the animation. State 1 means it resumed after suspending, and any other
        // value throws.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            R6.a_2.e(result)
        } else {
            R6.a_2.e(result)
            val target = 0f
            val config = N_2()
            KeyframesConfigurer(1).invoke(config)
            val spec = O_2(config)
            // Set before the call so that a resume after suspension takes the state 1 branch.
            label = 1
            if (animatable.b(target, spec, null, null, this, 12) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
