/*
 * Runs one suspending step as a hand-written coroutine state machine. It passes the target 0f and
 * a KeyframesSpec, built from a config that KeyframesConfigurer(1) fills, to animatable.b. invoke
 * makes a fresh instance through create and starts it at label 0. If animatable.b returns
 * COROUTINE_SUSPENDED, that marker goes back to the caller, and the later resume comes in with
 * label 1 and only handles the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.passcode.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.KeyframesSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import y.b

class ShakeCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 means not yet started and 1 means waiting on animatable.b; any other value makes a resume
     * throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShakeCoroutine(animatable, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<Any?>) as ShakeCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = W6.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            R6.a_2.e(result)
        } else {
            R6.a_2.e(result)
            val target = 0f
            val config = KeyframesSpec.KeyframesSpecConfig<Float>()
            KeyframesConfigurer(1).invoke(config)
            val spec = KeyframesSpec(config)
            // label must become 1 before the call, so a resume after suspension takes the
            // completion branch instead of starting again.
            label = 1
            if (animatable.b(target, spec, null, null, this, 12) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
