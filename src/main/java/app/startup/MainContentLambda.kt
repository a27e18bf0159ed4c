package app.startup

import E.Y_2
import E.s_2
import E.u_2
import E2.q_2
import F2.w_2
import I0.H_2
import W.E0_2
import W.O1_2
import W.T2_2
import W.w0_2
import W4.u0_2
import Z.P0_2
import Z.P_2
import Z.W_2
import Z.a0_2
import Z.g0_2
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import java.util.Locale
import l0.p_2
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity
import s0.S
import Z.A
import Z.J
import Z.O
import Z.P_3
import Z.T
import Z.X
import Z.d0
import Z.f
import Z.g0
import Z.k
import Z.l
import Z.m
import Z.p
import A3.*
import x4.a
import polis.app.callrecorder.ui.main.MainScreen
import polis.app.callrecorder.ui.main.handlePendingAction

/**
 * Composable content bodies; [variant] selects which one [invoke] renders.
 */
class MainContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Chosen at construction. Values 0 to 6 each have their own branch in invoke, and any other
     * value, including a negative one, takes the last branch.
     */
    @JvmField
    val variant: Int

    /**
     * What state, first and second hold depends on variant. Each branch casts them directly, so a
     * value of the wrong type throws ClassCastException when it is rendered, not when it is built.
     */
    @JvmField
    val state: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(state: W_2<*>, first: Any?, second: Any?, variant: Int) {
        this.variant = variant
        this.state = state
        this.first = first
        this.second = second
    }

    /**
     * Sets the same four fields as the first constructor in a different argument order. Which
     * overload is picked depends on which position has the static type W_2.
     */
    constructor(first: Any?, second: Any?, state: W_2<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.state = state
    }

    constructor(first: Any?, state: Any?, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.state = state
        this.second = second
    }

    /**
     * Every branch returns Unit. A branch only reads the fields its own variant needs.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = l0.m_2.a
        // Compared by identity (===) with the value from J(). When they match, nothing was stored
        // yet, so the value is built and passed to d0; otherwise the stored value is reused.
        val emptyMarker: P_2 = Z.k.a
        when (variant) {
            0 -> {
                val composer = composerArg as Z.o_2
                // The body is skipped only when the masked bits equal 2 and A() is true. For
                // example, changedArg 2 or 6 gives 2 and 0xb gives 2, while 3 gives 3 and always
                // runs the body.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val uiState: P0_2<MainUiState> = state as W_2<MainUiState>
                    // permissionsGranted and setupComplete are both Boolean?, so each when covers
                    // true, false and null as separate cases.
                    val permissionsGranted = uiState.value.permissionsGranted
                    val activity = first as MainActivity
                    val flagState: P0_2<Boolean?> = second as W_2<Boolean?>
                    when (permissionsGranted) {
                        true -> {
                            // Each T(key) is matched by exactly one p(false) on the same path. The
                            // nested branches keep that count, so adding an early return would
                            // unbalance it.
                            composer.T(543793103)
                            when (uiState.value.setupComplete) {
                                true -> {
                                    composer.T(-2060666060)
                                    activity.MainScreen(uiState.value, flagState.value, composer, 512)
                                    composer.p(false)
                                }
                                false -> {
                                    composer.T(543978359)
                                    g4.a_2.d(
                                        uiState.value.setupDetails,
                                        uiState.value.actionPending,
                                        MainActivityHandler(activity, 2),
                                        MainActivityAction(activity, 6),
                                        composer,
                                        0
                                    )
                                    // This runs on every pass in which actionPending is true, not
                                    // once per change of that flag.
                                    if (uiState.value.actionPending) {
                                        activity.handlePendingAction()
                                    }
                                    composer.p(false)
                                }
                                null -> {
                                    composer.T(-2060641564)
                                    i4.f_2.o(0, composer)
                                    composer.p(false)
                                }
                            }
                            composer.p(false)
                        }
                        false -> {
                            composer.T(544730884)
                            // Below API 23, a false permissionsGranted still shows MainScreen
                            // directly.
                            if (Build.VERSION.SDK_INT >= 23) {
                                composer.T(544801316)
                                D4.o_2.f(MainActivityAction(activity, 7), composer, 0)
                                composer.p(false)
                            } else {
                                composer.T(545156886)
                                activity.MainScreen(uiState.value, flagState.value, composer, 512)
                                composer.p(false)
                            }
                            composer.p(false)
                        }
                        null -> {
                            // While permissionsGranted is null, the only work in this branch is
                            // the MainActivityStartup call.
                            composer.T(545340623)
                            Z.d_2.e(composer, MainActivityStartup(activity, null), Unit)
                            composer.p(false)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Walk the context wrappers up to the hosting MainActivity
                    var context = composer.k(LocalContext) as Context?
                    while (context !is MainActivity) {
                        // A null context also fails the ContextWrapper check. The loop then stops
                        // without finding an activity, and the result is null.
                        if (context !is ContextWrapper) break
                        context = context.baseContext
                    }
                    // This can be null. It is passed on to D8.h unchanged.
                    val mainActivity = context as? MainActivity
                    val fill = androidx.compose.foundation.layout.c_2.a
                    val measurePolicy: H_2 = E.o_2.e(l0.b_2.a, false)
                    // Read before X(), so the comparison below uses the value from before this
                    // node opened.
                    val keyHash = composer.P_3
                    val locals: g0_2 = composer.m()
                    val materialized: p_2 = l0.a_2.c(composer, fill)
                    val factory = K0.i_2.b
                    // Paired with the p(true) that ends this branch. Exactly one of l(factory) or
                    // g0() runs between them, selected by composer.O.
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    Z.d_2.T(composer, K0.i_2.e, measurePolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    // s runs when composer.O is set or when J() no longer equals keyHash;
                    // otherwise the stored hash is kept.
                    if (composer.O || composer.J() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    val aligned: p_2 = androidx.compose.foundation.layout.a_2.a.a(modifier, l0.b_2.e)
                    val onResult = second as R8.l_2
                    val dialogState = state as W_2<*>
                    val viewModel = first as d8.c_2
                    E0_2.h(
                        D8.h(mainActivity, viewModel, onResult, dialogState, 0),
                        aligned,
                        false,
                        null,
                        null,
                        null,
                        D8.c_2.a,
                        composer,
                        805306368,
                        508
                    )
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val columnPolicy: u_2 = s_2.a(E.j_2.c, l0.b_2.m, composer, 0)
                    val keyHash = composer.P_3
                    val locals: g0_2 = composer.m()
                    val materialized: p_2 = l0.a_2.c(composer, modifier)
                    val factory = K0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    Z.d_2.T(composer, K0.i_2.e, columnPolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    if (composer.O || composer.J() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    E.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10))
                    val stepState = first as a0_2
                    // Steps map as follows: 0 uses the first picker, 1 to 3 the text field, 4 and
                    // 5 the second picker plus the review request, and anything else, such as 6 or
                    // -1, renders an empty group.
                    val step = stepState.f()
                    if (step == 0) {
                        composer.T(-499276065)
                        val current = stepState.f()
                        composer.T(-1540125053)
                        // Not keyed on stepState. The instance captured on the first pass stays in
                        // use even if a different one arrives later.
                        var remembered = composer.J()
                        if (remembered === emptyMarker) {
                            remembered = G8.g_2(stepState, 0)
                            composer.d0(remembered)
                        }
                        val onStep = remembered as (Int) -> Unit
                        composer.p(false)
                        i4.f_2.i(current, onStep, composer, 48)
                        composer.p(false)
                    } else if (1 <= step && step < 4) {
                        composer.T(-499112788)
                        val textState = state as W_2<String>
                        val text = textState.value
                        composer.T(-1540119476)
                        var remembered = composer.J()
                        if (remembered === emptyMarker) {
                            // Keyed on nothing either, so textState is captured once.
                            remembered = D8.i_2(1, textState)
                            composer.d0(remembered)
                        }
                        val onTextChange = remembered as (String) -> Unit
                        composer.p(false)
                        w_2.d(text, onTextChange, composer, 48)
                        composer.p(false)
                    } else if (4 <= step && step < 6) {
                        composer.T(-1540113007)
                        val current = stepState.f()
                        composer.T(-1540113949)
                        var remembered = composer.J()
                        if (remembered === emptyMarker) {
                            // This slot is separate from the step 0 one and uses argument 1
                            // instead of 0 for G8.g_2.
                            remembered = G8.g_2(stepState, 1)
                            composer.d0(remembered)
                        }
                        val onStep = remembered as (Int) -> Unit
                        composer.p(false)
                        i4.f_2.i(current, onStep, composer, 48)
                        // Walk the context wrappers up to the hosting MainActivity
                        var context = composer.k(LocalContext) as Context?
                        while (context !is MainActivity) {
                            if (context !is ContextWrapper) break
                            context = context.baseContext
                        }
                        val reviewActivity: Context? = context as? MainActivity
                        // The request is remembered: it is issued on the first pass with step 4 or
                        // 5 and a reachable MainActivity, not again on each recomposition.
                        composer.T(-1540108823)
                        val requested = composer.J() !== emptyMarker
                        if (!requested) composer.d0(true)
                        composer.p(false)
                        if (reviewActivity != null && !requested) {
                            // Request the in-app review flow
                            val applicationContext = reviewActivity.applicationContext
                            // Falls back to the activity itself when applicationContext is null.
                            val reviewContext = applicationContext ?: reviewActivity
                            val reviewManagerImpl = w4.f_2(reviewContext)
                            val reviewManager = N2.s_2(reviewManagerImpl)
                            val manager = reviewManager.b as w4.f_2
                            val args = arrayOf<Any?>(manager.b)
                            val logger: Q1.p_2 = w4.f_2.c
                            logger.a("requestInAppReview (%s)", *args)
                            val service: x4.i_2? = manager.a
                            val task: Task<ReviewInfo>
                            // With no service, the task fails at once and nothing is posted.
                            if (service == null) {
                                val noArgs = arrayOfNulls<Any>(0)
                                // The text is built and logged only when the "PlayCore" tag is
                                // loggable at level 6, the Log.ERROR level.
                                if (Log.isLoggable("PlayCore", 6)) {
                                    Log.e(
                                        "PlayCore",
                                        Q1.p_2.d(
                                            logger.b,
                                            "Play Store app is either not installed or not the official version",
                                            *noArgs
                                        )
                                    )
                                }
                                val locale = Locale.getDefault()
                                // -1 is looked up in errorMessages. If the map has no entry for
                                // it, the detail part of the message is an empty string, giving
                                // "Review Error(-1): ".
                                val errorCode = -1
                                val errorMessages = y4.a_2.a
                                val message = String.format(
                                    locale,
                                    "Review Error(%d): %s",
                                    errorCode,
                                    if (!errorMessages.containsKey(errorCode)) ""
                                    else (errorMessages[errorCode] as String?) +
                                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                        (y4.a_2.b[errorCode] as String?) + ")"
                                )
                                // The same -1 code is carried in the Status, so failure listeners
                                // see it through the ReviewException.
                                val status = Status(-1, message)
                                task = Tasks.forException<ReviewInfo>(ReviewException(status.statusCode))
                            } else {
                                // source is passed twice, once to the request and once to the
                                // runnable. The returned task completes only through them.
                                val source = TaskCompletionSource<ReviewInfo>()
                                val request = w4.d_2(manager, source, source)
                                val runnable = x4.g_2(service, source, source, request)
                                service.a().post(runnable)
                                task = source.task
                            }
                            val onResult = second as R8.l_2
                            // The completion listener receives onResult on both success and
                            // failure. It is built with the request, while the failure listener
                            // below is remembered.
                            val completedTask = task.addOnCompleteListener(q_2(reviewManager, reviewActivity, onResult, 1))
                            composer.T(492692627)
                            val changed = composer.f(onResult)
                            var failureListener = composer.J()
                            // The failure listener is remembered, keyed on onResult, and added
                            // with the request.
                            if (changed || failureListener === emptyMarker) {
                                failureListener = G8.h(0, onResult)
                                composer.d0(failureListener)
                            }
                            val listener = failureListener as OnFailureListener
                            composer.p(false)
                            completedTask.addOnFailureListener(listener)
                        }
                        composer.p(false)
                    } else {
                        composer.T(-496583870)
                        composer.p(false)
                    }
                    composer.p(true)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.T(-1771193295)
                    val viewModel = first as E8.h
                    val viewModelChanged = composer.f(viewModel)
                    val settings = second as m8.a_2
                    // Using `or` rather than `||` means every composer.f call runs on every pass,
                    // whatever the earlier results.
                    val settingsChanged = viewModelChanged or composer.f(settings)
                    val dialogState = state as W_2<*>
                    val anyChanged = settingsChanged or composer.f(dialogState)
                    var remembered = composer.J()
                    if (anyChanged || remembered === emptyMarker) {
                        // Rebuilt when viewModel, settings or dialogState changes, so the click
                        // action always captures the current three.
                        remembered = W8.w_2(viewModel, settings, dialogState, 1)
                        composer.d0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    E0_2.b(onClick, null, false, null, null, null, null, null, Y8.c_2.a, composer, 805306368, 510)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val query: P0_2<String> = state as W_2<String>
                    // An empty query renders nothing at all, not even an empty list.
                    if (query.value.length > 0) {
                        val items = first as List<*>
                        val target = second as W_2<*>
                        E0_2.e(W8.w_2(query, items, target, 4), null, false, null, a9.c_2.d, composer, 196608)
                    }
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.T(953256751)
                    val expandedState = state as W_2<Boolean>
                    val openChanged = composer.f(expandedState)
                    var rememberedOpen = composer.J()
                    // onOpen and onDismiss use separate slots, and both are keyed on
                    // expandedState. They differ only in the first argument to J8.b_2, 4 versus 5.
                    if (openChanged || rememberedOpen === emptyMarker) {
                        rememberedOpen = J8.b_2(4, expandedState)
                        composer.d0(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as () -> Unit
                    composer.p(false)
                    val clickable: p_2 = androidx.compose.foundation.a_2.c(modifier, false, null, onOpen, 7)
                    // Lazily builds and caches the "more" icon
                    var icon: y0.f_2? = g7.a_2.a_5
                    // The icon is stored in g7.a_2.a_5 and reused by later passes and by other
                    // instances, so the vector is built only the first time that field is null.
                    if (icon == null) {
                        val builder = y0.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = S(s0.u_2.b)
                        // Three subpaths, each started at x 12 and closed by c(), at y 8, 10 and
                        // 16, inside the 24 by 24 size passed to the builder.
                        val path = A3.b_2(5)
                        path.k(12.0f, 8.0f)
                        path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.m(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.m(0.9f, 2.0f, 2.0f, 2.0f)
                        path.c()
                        path.k(12.0f, 10.0f)
                        path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.m(0.9f, 2.0f, 2.0f, 2.0f)
                        path.m(2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.c()
                        path.k(12.0f, 16.0f)
                        path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.m(0.9f, 2.0f, 2.0f, 2.0f)
                        path.m(2.0f, -0.9f, 2.0f, -2.0f)
                        path.m(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.c()
                        y0.e_2.a(builder, path.b, fill)
                        icon = builder.b()
                        g7.a_2.a_5 = icon
                    }
                    w0_2.a(icon, u0_2.L(R.string.more, composer), clickable, 0L, composer, 0, 8)
                    val expanded: Boolean = expandedState.value
                    composer.T(953267876)
                    val dismissChanged = composer.f(expandedState)
                    var rememberedDismiss = composer.J()
                    if (dismissChanged || rememberedDismiss === emptyMarker) {
                        rememberedDismiss = J8.b_2(5, expandedState)
                        composer.d0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.p(false)
                    val screenModel = first as W8.o_2
                    // This is cast to ArrayList, not List. Another List type throws here.
                    val menuItems = second as ArrayList<*>
                    W.n_2.a(
                        expanded,
                        onDismiss,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        h0.f_2.c(-841415385, b9.e_2(screenModel, menuItems, expandedState), composer),
                        composer,
                        0
                    )
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val columnPolicy: u_2 = s_2.a(E.j_2.c, l0.b_2.m, composer, 0)
                    val keyHash = composer.P_3
                    val locals: g0_2 = composer.m()
                    val materialized: p_2 = l0.a_2.c(composer, modifier)
                    val factory = K0.i_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    Z.d_2.T(composer, K0.i_2.e, columnPolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    if (composer.O || composer.J() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    composer.T(1554377402)
                    // Rows appear in the map's iteration order. Both keys and values must be
                    // strings, or the casts below throw.
                    for (entry in (first as Map<*, *>).entries) {
                        // Kotlin's lowercase() ignores the device locale. The state is lowercased
                        // but the keys are not, so a state of "EN" matches the key "en" but not
                        // "En".
                        val selectedKey = (state as String).lowercase()
                        val isSelected = selectedKey.contentEquals(entry.key as CharSequence)
                        val centerVertically = l0.b_2.k
                        val fill = androidx.compose.foundation.layout.c_2.a
                        val viewModel = second as E8.h
                        // The row click and the radio button both go through v8.g_2 with the same
                        // entry, using 0 and 1 respectively.
                        val rowModifier: p_2 = androidx.compose.foundation.a_2.c(fill, false, null, v8.g_2(viewModel, entry, 0), 7)
                        val rowPolicy: Y_2 = E.W_2.a(E.j_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.P_3
                        val rowLocals: g0_2 = composer.m()
                        val rowMaterialized: p_2 = l0.a_2.c(composer, rowModifier)
                        val rowFactory = K0.i_2.b
                        // Each entry opens its own node here, closed by the p(true) at the end of
                        // the loop body.
                        composer.X()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.g0()
                        }
                        Z.d_2.T(composer, K0.i_2.e, rowPolicy)
                        Z.d_2.T(composer, K0.i_2.d, rowLocals)
                        val rowSetHash: K0.h = K0.i_2.f
                        if (composer.O || composer.J() != rowKeyHash) {
                            m6.f_2.s(rowKeyHash, composer, rowKeyHash, rowSetHash)
                        }
                        Z.d_2.T(composer, K0.i_2.c, rowMaterialized)
                        O1_2.a(isSelected, v8.g_2(viewModel, entry, 1), null, false, null, composer, 0)
                        T2_2.b(
                            entry.value as String,
                            null,
                            0L,
                            v8.f_2.g,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            131062
                        )
                        composer.p(true)
                    }
                    // Closes the T(1554377402) group opened before the loop. The following p(true)
                    // closes the column node.
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Z.o_2
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.T(139752864)
                    val onSelect = first as (Any?) -> Unit
                    val selectChanged = composer.f(onSelect)
                    val onDone = second as () -> Unit
                    val anyChanged = selectChanged or composer.f(onDone)
                    var remembered = composer.J()
                    // Keyed on onSelect and onDone only. state is read just when rebuilding, so a
                    // new state object alone keeps the old click action.
                    if (anyChanged || remembered === emptyMarker) {
                        val target = state as W_2<*>
                        remembered = W8.w_2(onSelect, onDone, target as W_2<String>)
                        composer.d0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    E0_2.h(onClick, null, false, null, null, null, w8.b_2.a, composer, 805306368, 510)
                }
                return Unit
            }
        }
    }
}
