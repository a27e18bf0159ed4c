/*
 * Gives short names to Compose animation-core calls. Helpers that take a default mask swap in the
 * library default for each argument whose bit is set. A bridge runs animateFloatAsState with an
 * explicit composer. Extensions reach Transition internals through handles looked up once, when
 * this file's class is first used, so a renamed field fails there with NoSuchFieldException.
 */
package y

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// androidx.compose.animation.core 1.7.6 under its R8 names.

typealias N_2 = KeyframesSpec.KeyframesSpecConfig<Float>
typealias w0_2 = Transition<*>

/**
 * Animatable.animateTo$default as R8 made it static (`y.d_2.b(anim, ...)`), called with an explicit
 * continuation: returns COROUTINE_SUSPENDED or the AnimationResult. Mask bits: 1 animationSpec,
 * 2 initialVelocity, 3 block.
 */
fun Animatable<Float, AnimationVector1D>.b(
    targetValue: Float, animationSpec: AnimationSpec<Float>?, initialVelocity: Float?,
    block: (Animatable<Float, AnimationVector1D>.() -> Unit)?, completion: Continuation<*>, default: Int,
): Any? {
    // Mask bit n is tested as the value 1 shl n: 4 for the velocity, 8 for the block and 2 for the
    // spec, while bit 0 is never read.
    val velocity = if (default and 4 != 0 || initialVelocity == null) velocity else initialVelocity
    val onFrame = if (default and 8 != 0) null else block
    // A null spec, whether given or masked, takes the branch that omits animationSpec, so
    // animateTo falls back to its own default.
    val spec = if (default and 2 != 0) null else animationSpec
    // The call is wrapped as a suspend lambda so it runs on the caller's continuation rather than
    // in a new coroutine.
    val animate: suspend () -> Any =
        if (spec != null) {
            { animateTo(targetValue, spec, velocity, onFrame) }
        } else {
            { animateTo(targetValue, initialVelocity = velocity, block = onFrame) }
        }
    // Starts the lambda on completion without dispatch. If animateTo suspends, COROUTINE_SUSPENDED
    // is returned now and completion later receives the AnimationResult.
    @Suppress("UNCHECKED_CAST")
    return animate.startCoroutineUninterceptedOrReturn(completion as Continuation<Any>)
}

/** KeyframesSpecConfig: `value at timeMillis`. */
fun KeyframesSpec.KeyframesSpecConfig<Float>.a(value: Float, timeMillis: Int): KeyframesSpec.KeyframeEntity<Float> =
    value at timeMillis

/** AnimateAsStateKt. */
object i_2 {
    /**
     * animateFloatAsState(targetValue, animationSpec). R8 dropped visibilityThreshold, label,
     * finishedListener and the mask (all defaulted).
     */
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, composer: Composer, changed: Int): State<Float> {
        val content: @Composable () -> State<Float> = { animateFloatAsState(targetValue, animationSpec) }
        // Only bit 0 of the caller's changed flags reaches the lambda's invocation.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> State<Float>)(composer, changed and 1)
    }
}

/** AnimationSpecKt. */
object e_2 {
    /**
     * spring$default: R8 dropped dampingRatio (always default). Mask bits: 0 dampingRatio,
     * 1 stiffness, 2 visibilityThreshold.
     */
    fun <T> k(stiffness: Float, visibilityThreshold: T?, default: Int): SpringSpec<T> = spring(
        dampingRatio = Spring.DampingRatioNoBouncy,
        stiffness = if (default and 2 != 0) Spring.StiffnessMedium else stiffness,
        visibilityThreshold = if (default and 4 != 0) null else visibilityThreshold,
    )

    /** tween$default. Mask bits: 0 durationMillis, 1 delayMillis, 2 easing. */
    fun <T> l(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> = tween(
        durationMillis = if (default and 1 != 0) 300 else durationMillis,
        delayMillis = if (default and 2 != 0) 0 else delayMillis,
        easing = if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )
}

/** EasingKt. */
object C {
    /** FastOutSlowInEasing (Easing.kt's first field; the choice by field order is not certain). */
    val a: Easing = FastOutSlowInEasing
}

/**
 * Each handle has its accessibility forced. Fields ending in $delegate hold the State objects
 * behind delegated properties, which the getters below return as mutable states.
 */
private val transitionState = Transition::class.java.getDeclaredField("transitionState").apply { isAccessible = true }
private val startTimeNanos = Transition::class.java.getDeclaredField("startTimeNanos\$delegate").apply { isAccessible = true }
private val isRunning = TransitionState::class.java.getDeclaredField("isRunning\$delegate").apply { isAccessible = true }
/**
 * Internal Kotlin members are public on the JVM under a module-suffixed name, which is why
 * getMethod finds onFrame by that exact name.
 */
private val onFrame = Transition::class.java
    .getMethod("onFrame\$animation_core_release", Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)

/** Transition.isSeeking. */
fun Transition<*>.g(): Boolean = isSeeking

/** Transition's private transitionState. */
val Transition<*>.a: TransitionState<*> get() = transitionState.get(this) as TransitionState<*>

/** Transition's private startTimeNanos state. */
val Transition<*>.g: MutableLongState get() = startTimeNanos.get(this) as MutableLongState

/** Transition.playTimeNanos = value. */
fun Transition<*>.o(playTimeNanos: Long) {
    this.playTimeNanos = playTimeNanos
}

/** Transition's internal onFrame(playTimeNanos, scaleToEnd). */
fun Transition<*>.h(playTimeNanos: Long, scaleToEnd: Boolean) {
    // The arguments are boxed for invoke, and anything onFrame throws arrives wrapped in
    // InvocationTargetException.
    onFrame.invoke(this, playTimeNanos, scaleToEnd)
}

/** TransitionState's private isRunning state. */
@Suppress("UNCHECKED_CAST")
val TransitionState<*>.b: MutableState<Boolean> get() = isRunning.get(this) as MutableState<Boolean>
