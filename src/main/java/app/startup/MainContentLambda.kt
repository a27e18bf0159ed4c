/*
 * Renders one of several Compose UI bodies, chosen by the stored variant, whenever the composition
 * calls invoke with a Composer and a changed bitmask. Variants 0 to 6 have their own bodies, and
 * any other value falls into the last branch. Each constructor fills the same four fields. invoke
 * casts state, first and second to the types the chosen branch expects, so a caller must pair each
 * variant with matching arguments or the cast throws. Every branch first checks whether it may
 * skip. If it cannot, it emits replace groups or reusable layout nodes and caches callbacks
 * through rememberedValue and updateRememberedValue. Variant 0 chooses a screen from the
 * permission and authorization flags of MainUiState, and variant 2 shows rating inputs and can
 * start an in-app review request.
 */
package app.startup

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.MeasurePolicy
import E.s_2
import app.rating.ReviewCompleteListener
import F2.w_2
import W.E0_2
import W.O1_2
import W.T2_2
import W.w0_2
import W4.u0_2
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
import androidx.compose.ui.Modifier
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity
import androidx.compose.ui.graphics.SolidColor
import x4.a
import polis.app.callrecorder.ui.main.MainScreen

/**
 * Composable content bodies; [variant] selects which one [invoke] renders.
 */
class MainContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Read once per invoke by the when. Values 0 to 6 select their own bodies, and every other
     * value, negative ones included, runs the else branch.
     */
    @JvmField
    val variant: Int

    /**
     * Its runtime type depends on the variant: MutableState<MainUiState> for 0,
     * MutableState<String> for 4 and for the rating 1 to 3 path of 2, MutableState<Boolean> for 5,
     * and a plain String for 6.
     */
    @JvmField
    val state: Any?

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(state: MutableState<*>, first: Any?, second: Any?, variant: Int) {
        // All four fields are vals, so each constructor must assign every one of them exactly
        // once, in whatever order.
        this.variant = variant
        this.state = state
        this.first = first
        this.second = second
    }

    /**
     * Sets the same four fields as the first constructor in a different argument order. Which
     * overload is picked depends on which position has the static type MutableState.
     */
    constructor(first: Any?, second: Any?, state: MutableState<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.state = state
    }

    /**
     * This is the only overload whose state parameter is not a MutableState, which variant 6 needs
     * because it passes a String there.
     */
    constructor(first: Any?, state: Any?, second: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.state = state
        this.second = second
    }

    /**
     * Every branch returns Unit. The result that matters is what the branch emits into the
     * Composer, and the skip check runs before any of the fields are cast.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // This base Modifier is used by variants 1, 2, 5 and 6 only. Variants 0, 3, 4 and the else
        // branch never read it.
        val modifier = l0.m_2.a
        // Compared by identity (===) with the value from rememberedValue(). When they match, nothing was stored
        // yet, so the value is built and passed to updateRememberedValue; otherwise the stored value is reused.
        val emptyMarker: Any = Composer.Empty
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                // The body is skipped only when the masked bits equal 2 and skipping is true. For
                // example, changedArg 2 or 6 gives 2 and 0xb gives 2, while 3 gives 3 and always
                // runs the body.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    // When skipping, no field is cast and the content emitted on the previous pass
                    // stays as it was.
                    composer.skipToGroupEnd()
                } else {
                    // uiState.value is read again at every use rather than cached. Each read is a
                    // snapshot state read, so a later change to the state recomposes this body.
                    val uiState: State<MainUiState> = state as MutableState<MainUiState>
                    // isPermissionGranted and isUserAuthorized are both Boolean?, so each when covers
                    // true, false and null as separate cases.
                    val permissionsGranted = uiState.value.isPermissionGranted
                    val activity = first as MainActivity
                    // darkTheme is only forwarded, by value, to MainScreen. The other outcomes
                    // never read it.
                    val darkTheme: State<Boolean?> = second as MutableState<Boolean?>
                    // For example, permissions true with authorization true shows MainScreen, and
                    // true with false calls g4.a_2.d. false on API 23 or later calls D4.o_2.f, and
                    // null calls Z.d_2.e with MainActivityStartup.
                    when (permissionsGranted) {
                        true -> {
                            // Each startReplaceGroup(key) is matched by exactly one endReplaceGroup() on the same path. The
                            // nested branches keep that count, so adding an early return would
                            // unbalance it.
                            composer.startReplaceGroup(543793103)
                            when (uiState.value.isUserAuthorized) {
                                true -> {
                                    composer.startReplaceGroup(-2060666060)
                                    activity.MainScreen(uiState.value, darkTheme.value, composer, 512)
                                    composer.endReplaceGroup()
                                }
                                false -> {
                                    composer.startReplaceGroup(543978359)
                                    // MainActivityHandler and MainActivityAction are created anew
                                    // on every pass, with selector arguments 2 and 6. Neither of
                                    // them is remembered.
                                    g4.a_2.d(
                                        uiState.value.passCode,
                                        uiState.value.isBiometricAuthEnabled,
                                        MainActivityHandler(activity, 2),
                                        MainActivityAction(activity, 6),
                                        composer,
                                        0
                                    )
                                    // This runs on every pass in which isBiometricAuthEnabled is true, not
                                    // once per change of that flag.
                                    if (uiState.value.isBiometricAuthEnabled) {
                                        activity.showFingerprintPrompt()
                                    }
                                    composer.endReplaceGroup()
                                }
                                null -> {
                                    composer.startReplaceGroup(-2060641564)
                                    // Reached while permissions are granted but isUserAuthorized
                                    // is still null.
                                    i4.f_2.o(0, composer)
                                    composer.endReplaceGroup()
                                }
                            }
                            composer.endReplaceGroup()
                        }
                        false -> {
                            composer.startReplaceGroup(544730884)
                            // Below API 23 the false case shows MainScreen directly, with the same
                            // arguments as the authorized path.
                            if (Build.VERSION.SDK_INT >= 23) {
                                composer.startReplaceGroup(544801316)
                                // This uses MainActivityAction with selector 7, built anew on each
                                // pass like the other actions here.
                                D4.o_2.f(MainActivityAction(activity, 7), composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(545156886)
                                activity.MainScreen(uiState.value, darkTheme.value, composer, 512)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                        null -> {
                            composer.startReplaceGroup(545340623)
                            // Reached while isPermissionGranted is null. MainActivityStartup
                            // receives the activity and a null second argument.
                            Z.d_2.e(composer, MainActivityStartup(activity, null), Unit)
                            composer.endReplaceGroup()
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Walk the context wrappers up to the hosting MainActivity
                    var context = composer.consume(LocalContext) as Context?
                    while (context !is MainActivity) {
                        // The loop ends either at a MainActivity or at the first context that is
                        // not a ContextWrapper. A null context also stops it, and in both cases
                        // the as? cast below yields null.
                        if (context !is ContextWrapper) break
                        context = context.baseContext
                    }
                    // mainActivity may be null, and it is still passed on to D8.h unchanged.
                    val mainActivity = context as? MainActivity
                    val fill = androidx.compose.foundation.layout.c_2.a
                    val measurePolicy: MeasurePolicy = E.o_2.e(l0.b_2.a, false)
                    // Read before startReusableNode(), so the comparison below uses the value from before this
                    // node opened.
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = l0.a_2.c(composer, fill)
                    val factory = K0.i_2.b
                    // Paired with the endNode() that ends this branch. Exactly one of createNode(factory) or
                    // useNode() runs between them, selected by composer.inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Inside the node, the measure policy, the locals and the materialized
                    // modifier are passed in that order, each with its own K0.i_2 key. The hash
                    // step runs conditionally between the second and third.
                    Z.d_2.T(composer, K0.i_2.e, measurePolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    // s runs when composer.inserting is set or when rememberedValue() no longer equals keyHash;
                    // otherwise the stored hash is kept.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    // aligned adds l0.b_2.e to the base modifier and is the modifier given to
                    // E0_2.h, not the fill modifier used for the node itself.
                    val aligned: Modifier = androidx.compose.foundation.layout.a_2.a.a(modifier, l0.b_2.e)
                    val onDone = second as R8.l_2
                    val messageState = state as MutableState<*>
                    val settings = first as d8.c_2
                    // D8.h captures the possibly null activity, settings, onDone and messageState
                    // with selector 0. It is built anew each pass and is not remembered.
                    E0_2.h(
                        D8.h(mainActivity, settings, onDone, messageState, 0),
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
                    // This must come after everything written to the node. Without it the node
                    // stays open and the caller's later content would land inside it.
                    composer.endNode()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The node is set up the same way as in variant 1, but with the policy from
                    // s_2.a and the base modifier left unchanged.
                    val columnPolicy: MeasurePolicy = s_2.a(E.j_2.c, l0.b_2.m, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = l0.a_2.c(composer, modifier)
                    val factory = K0.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, K0.i_2.e, columnPolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    // E.c_2.a is emitted inside the node before the rating branches, so it appears
                    // whatever the rating is.
                    E.c_2.a(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10))
                    val ratingState = first as MutableIntState
                    // Ratings map as follows: 0 uses the first picker, 1 to 3 the text field, 4 and
                    // 5 the second picker plus the review request, and anything else, such as 6 or
                    // -1, renders an empty group.
                    val rating = ratingState.intValue
                    if (rating == 0) {
                        // Each rating range opens a group with its own key. Moving from rating 0
                        // to rating 4, for example, leaves the rating 0 group and drops what was
                        // remembered inside it, so returning to 0 builds the callback again.
                        composer.startReplaceGroup(-499276065)
                        // current re-reads intValue. It equals rating on this pass and is what
                        // i4.f_2.i receives as the value to show.
                        val current = ratingState.intValue
                        composer.startReplaceGroup(-1540125053)
                        // Not keyed on ratingState. The instance captured on the first pass stays in
                        // use even if a different one arrives later.
                        var remembered = composer.rememberedValue()
                        if (remembered === emptyMarker) {
                            // G8.g_2 wraps ratingState with selector 0. The result is cast to
                            // (Int) -> Unit, so it must be a function of that shape.
                            remembered = G8.g_2(ratingState, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        val onRate = remembered as (Int) -> Unit
                        composer.endReplaceGroup()
                        i4.f_2.i(current, onRate, composer, 48)
                        composer.endReplaceGroup()
                    } else if (1 <= rating && rating < 4) {
                        composer.startReplaceGroup(-499112788)
                        // Only this branch casts state to MutableState<String>. Other ratings
                        // never read state, so its type matters only once rating reaches 1 to 3.
                        val textState = state as MutableState<String>
                        val text = textState.value
                        composer.startReplaceGroup(-1540119476)
                        var remembered = composer.rememberedValue()
                        if (remembered === emptyMarker) {
                            // This slot has no key, like the rating 0 slot, so the textState seen
                            // on the group's first pass is the one captured.
                            remembered = D8.i_2(1, textState)
                            composer.updateRememberedValue(remembered)
                        }
                        val onTextChange = remembered as (String) -> Unit
                        composer.endReplaceGroup()
                        w_2.d(text, onTextChange, composer, 48)
                        composer.endReplaceGroup()
                    } else if (4 <= rating && rating < 6) {
                        composer.startReplaceGroup(-1540113007)
                        val current = ratingState.intValue
                        composer.startReplaceGroup(-1540113949)
                        var remembered = composer.rememberedValue()
                        if (remembered === emptyMarker) {
                            // This slot is separate from the rating 0 one and uses argument 1
                            // instead of 0 for G8.g_2.
                            remembered = G8.g_2(ratingState, 1)
                            composer.updateRememberedValue(remembered)
                        }
                        val onRate = remembered as (Int) -> Unit
                        composer.endReplaceGroup()
                        i4.f_2.i(current, onRate, composer, 48)
                        // Walk the context wrappers up to the hosting MainActivity
                        var context = composer.consume(LocalContext) as Context?
                        while (context !is MainActivity) {
                            if (context !is ContextWrapper) break
                            context = context.baseContext
                        }
                        val reviewActivity: Context? = context as? MainActivity
                        // The request is remembered: it is issued on the first pass with rating 4 or
                        // 5 and a reachable MainActivity, not again on each recomposition.
                        composer.startReplaceGroup(-1540108823)
                        // Example: on the first pass with rating 5, the slot is empty, so
                        // requested is false and true is stored. On the next recomposition
                        // requested is true and the review block is skipped, even if the rating
                        // moves between 4 and 5.
                        val requested = composer.rememberedValue() !== emptyMarker
                        if (!requested) composer.updateRememberedValue(true)
                        composer.endReplaceGroup()
                        if (reviewActivity != null && !requested) {
                            // Request the in-app review flow
                            val applicationContext = reviewActivity.applicationContext
                            // If applicationContext is null, the activity itself is used to build
                            // the review manager.
                            val reviewContext = applicationContext ?: reviewActivity
                            val reviewManagerImpl = w4.f_2(reviewContext)
                            val reviewManager = N2.s_2(reviewManagerImpl)
                            // reviewManager wraps the w4.f_2 instance, and its b field is cast
                            // back to w4.f_2 so that the b and a fields of that instance can be
                            // read.
                            val manager = reviewManager.b as w4.f_2
                            val args = arrayOf<Any?>(manager.b)
                            val logger: Q1.p_2 = w4.f_2.c
                            logger.a("requestInAppReview (%s)", *args)
                            val service: x4.i_2? = manager.a
                            val task: Task<ReviewInfo>
                            // When there is no service, nothing is posted. The task is created
                            // already failed, so both listeners attached below run at once with
                            // that failure.
                            if (service == null) {
                                val noArgs = arrayOfNulls<Any>(0)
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
                                val errorCode = -1
                                val errorMessages = y4.a_2.a
                                // The text is "Review Error(-1): " followed by the mapped message
                                // and its anchor when the map holds key -1, or by nothing
                                // otherwise. Only status.statusCode, not this text, goes into the
                                // ReviewException.
                                val message = String.format(
                                    locale,
                                    "Review Error(%d): %s",
                                    errorCode,
                                    if (!errorMessages.containsKey(errorCode)) ""
                                    else (errorMessages[errorCode] as String?) +
                                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                        (y4.a_2.b[errorCode] as String?) + ")"
                                )
                                val status = Status(-1, message)
                                task = Tasks.forException<ReviewInfo>(ReviewException(status.statusCode))
                            } else {
                                // One TaskCompletionSource is passed twice to both w4.d_2 and
                                // x4.g_2. The task returned here completes only when that source
                                // is set.
                                val source = TaskCompletionSource<ReviewInfo>()
                                val request = w4.d_2(manager, source, source)
                                val runnable = x4.g_2(service, source, source, request)
                                // The runnable is posted through service.a().post, so invoke
                                // returns before the request finishes and the listeners run later.
                                service.a().post(runnable)
                                task = source.task
                            }
                            val onDone = second as R8.l_2
                            // The completion listener receives onDone on both success and
                            // failure. It is built with the request, while the failure listener
                            // below is remembered.
                            val completedTask = task.addOnCompleteListener(ReviewCompleteListener(reviewManager, reviewActivity, onDone, 1))
                            composer.startReplaceGroup(492692627)
                            val changed = composer.changed(onDone)
                            var failureListener = composer.rememberedValue()
                            // The failure listener is remembered, keyed on onDone, and added
                            // with the request.
                            if (changed || failureListener === emptyMarker) {
                                // G8.h with selector 0 and onDone builds the OnFailureListener.
                                // While onDone is unchanged, the earlier listener object is
                                // reused.
                                failureListener = G8.h(0, onDone)
                                composer.updateRememberedValue(failureListener)
                            }
                            val listener = failureListener as OnFailureListener
                            composer.endReplaceGroup()
                            completedTask.addOnFailureListener(listener)
                        }
                        composer.endReplaceGroup()
                    } else {
                        // The empty group still opens and closes, so every rating value emits
                        // exactly one group at this position inside the node.
                        composer.startReplaceGroup(-496583870)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1771193295)
                    val onSave = first as E8.h
                    val onSaveChanged = composer.changed(onSave)
                    val record = second as m8.a_2
                    // Using `or` rather than `||` means every composer.changed call runs on every pass,
                    // whatever the earlier results.
                    val onSaveOrRecordChanged = onSaveChanged or composer.changed(record)
                    val noteState = state as MutableState<*>
                    // Example: if only noteState differs from the last pass, onSaveOrRecordChanged
                    // is false but anyChanged is true, and the remembered click action is rebuilt.
                    val anyChanged = onSaveOrRecordChanged or composer.changed(noteState)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === emptyMarker) {
                        // Rebuilt when onSave, record or noteState changes, so the click
                        // action always captures the current three.
                        remembered = W8.w_2(onSave, record, noteState, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // E0_2.b receives the remembered onClick and Y8.c_2.a, and every other
                    // optional argument is null or false.
                    E0_2.b(onClick, null, false, null, null, null, null, null, Y8.c_2.a, composer, 805306368, 510)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val query: State<String> = state as MutableState<String>
                    // Reading query.value makes this body recompose when it changes. Nothing is
                    // emitted while the string is empty, and E0_2.e appears once it has at least
                    // one character.
                    if (query.value.length > 0) {
                        val items = first as List<*>
                        val target = second as MutableState<*>
                        // W8.w_2 with selector 4 is built anew on every pass rather than
                        // remembered, so it always captures the current query, items and target.
                        E0_2.e(W8.w_2(query, items, target, 4), null, false, null, a9.c_2.d, composer, 196608)
                    }
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(953256751)
                    val expandedState = state as MutableState<Boolean>
                    // expandedState is the key for both remembered callbacks. A new MutableState
                    // instance rebuilds onOpen and onDismiss, but a change to its value alone does
                    // not.
                    val openChanged = composer.changed(expandedState)
                    var rememberedOpen = composer.rememberedValue()
                    if (openChanged || rememberedOpen === emptyMarker) {
                        // Selector 4 gives the onOpen action and selector 5, further down, gives
                        // onDismiss. Both wrap the same expandedState.
                        rememberedOpen = J8.b_2(4, expandedState)
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as () -> Unit
                    composer.endReplaceGroup()
                    // clickable attaches onOpen to the base modifier and is passed to w0_2.a along
                    // with the icon.
                    val clickable: Modifier = androidx.compose.foundation.a_2.c(modifier, false, null, onOpen, 7)
                    // Lazily builds and caches the "more" icon
                    var icon: ImageVector? = g7.a_2.a_5
                    // g7.a_2.a_5 is a static slot. The path is built only when it is null, and
                    // every later pass reuses the stored ImageVector.
                    if (icon == null) {
                        val builder = y0.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = SolidColor(s0.u_2.b)
                        val path = PathBuilder()
                        // The path draws three circles of radius 2, centred at x 12 and y 6, 12
                        // and 18 on the 24 by 24 viewport. Each circle is one curve followed by
                        // three reflected curves that end where it began.
                        path.moveTo(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // The path nodes are added to the builder with the SolidColor fill, and
                        // only after that does builder.b() produce the icon that is stored.
                        y0.e_2.a(builder, path.nodes, fill)
                        icon = builder.b()
                        g7.a_2.a_5 = icon
                    }
                    // The content description is the R.string.more resource, read through u0_2.L.
                    w0_2.a(icon, u0_2.L(R.string.more, composer), clickable, 0L, composer, 0, 8)
                    val expanded: Boolean = expandedState.value
                    composer.startReplaceGroup(953267876)
                    val dismissChanged = composer.changed(expandedState)
                    var rememberedDismiss = composer.rememberedValue()
                    if (dismissChanged || rememberedDismiss === emptyMarker) {
                        rememberedDismiss = J8.b_2(5, expandedState)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as () -> Unit
                    composer.endReplaceGroup()
                    val screenModel = first as W8.o_2
                    val menuItems = second as ArrayList<*>
                    // W.n_2.a receives expanded, the remembered onDismiss, and a content lambda
                    // from h0.f_2.c. That lambda wraps a b9.e_2 over screenModel, menuItems and
                    // expandedState, which is created anew on every pass.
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
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy: MeasurePolicy = s_2.a(E.j_2.c, l0.b_2.m, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = l0.a_2.c(composer, modifier)
                    val factory = K0.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Z.d_2.T(composer, K0.i_2.e, columnPolicy)
                    Z.d_2.T(composer, K0.i_2.d, locals)
                    val setHash: K0.h = K0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        m6.f_2.s(keyHash, composer, keyHash, setHash)
                    }
                    Z.d_2.T(composer, K0.i_2.c, materialized)
                    composer.startReplaceGroup(1554377402)
                    // Each map entry produces one child row node inside the outer node, visited in
                    // the map's own iteration order.
                    for (entry in (first as Map<*, *>).entries) {
                        // state is cast and lowercased once per entry, and the comparison after
                        // that is exact. Example: state "En" against key "en" selects the row,
                        // while key "EN" does not, and any key that is not a CharSequence makes
                        // the cast throw.
                        val selectedKey = (state as String).lowercase()
                        val isSelected = selectedKey.contentEquals(entry.key as CharSequence)
                        val centerVertically = l0.b_2.k
                        val fill = androidx.compose.foundation.layout.c_2.a
                        val onSelect = second as E8.h
                        // The row and the O1_2.a call each get their own v8.g_2 over onSelect and
                        // entry, with selectors 0 and 1, built anew on every pass.
                        val rowModifier: Modifier = androidx.compose.foundation.a_2.c(fill, false, null, v8.g_2(onSelect, entry, 0), 7)
                        val rowPolicy: MeasurePolicy = E.W_2.a(E.j_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized: Modifier = l0.a_2.c(composer, rowModifier)
                        val rowFactory = K0.i_2.b
                        // Each entry opens its own node here, closed by the endNode() at the end of
                        // the loop body.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Z.d_2.T(composer, K0.i_2.e, rowPolicy)
                        Z.d_2.T(composer, K0.i_2.d, rowLocals)
                        val rowSetHash: K0.h = K0.i_2.f
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            m6.f_2.s(rowKeyHash, composer, rowKeyHash, rowSetHash)
                        }
                        Z.d_2.T(composer, K0.i_2.c, rowMaterialized)
                        O1_2.a(isSelected, v8.g_2(onSelect, entry, 1), null, false, null, composer, 0)
                        // entry.value is cast to String, so each map value must be a String.
                        // v8.f_2.g is the only non-default style argument.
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
                        composer.endNode()
                    }
                    // Closes the startReplaceGroup(1554377402) group opened before the loop. The following endNode()
                    // closes the column node.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reached for every variant other than 0 to 6.
                    composer.startReplaceGroup(139752864)
                    val onSelect = first as (Any?) -> Unit
                    val selectChanged = composer.changed(onSelect)
                    val onDone = second as () -> Unit
                    // A change in either onSelect or onDone rebuilds onClick. state is cast and
                    // captured only at that rebuild, or when the slot is still empty.
                    val anyChanged = selectChanged or composer.changed(onDone)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered === emptyMarker) {
                        val target = state as MutableState<*>
                        remembered = W8.w_2(onSelect, onDone, target as MutableState<String>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // E0_2.h is the same call used in variant 1, here with the remembered onClick
                    // and w8.b_2.a instead of the D8 content.
                    E0_2.h(onClick, null, false, null, null, null, w8.b_2.a, composer, 805306368, 510)
                }
                return Unit
            }
        }
    }
}
