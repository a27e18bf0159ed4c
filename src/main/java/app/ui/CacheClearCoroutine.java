/*
 * Coroutine body that hands its work to a RecordingAction. create copies the captured action into
 * a new instance tied to the given completion. invoke builds such an instance for a CoroutineScope
 * and runs its body at once. Each launch therefore gets its own continuation while sharing one
 * action.
 */
package app.ui;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import recording.RecordingAction;

/**
 * Runs action.perform() once inside a coroutine. invokeSuspend never suspends, so it always
 * returns Unit.
 */
public final class CacheClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared by every instance that create makes; perform runs once per launch.
     */
    public final RecordingAction action;

    public CacheClearCoroutine(RecordingAction recordingAction, Continuation completion) {
        super(2, completion);
        this.action = recordingAction;
    }

    @Override
    public final Continuation create(Object $result, Continuation $completion) {
        return new CacheClearCoroutine(this.action, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object $completion) {
        // The scope argument is only cast here; the body never reads it.
        CacheClearCoroutine cacheClearCoroutine = (CacheClearCoroutine) create((CoroutineScope) scope, (Continuation) $completion);
        Unit unit = Unit.INSTANCE;
        cacheClearCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If $result carries a failure, this rethrows it and perform is not reached.
        ResultKt.throwOnFailure($result);

        this.action.perform();

        return Unit.INSTANCE;
    }
}
