package app.ui;

import ushort.Unit;

import ushort.ResultHandler;

import coroutines.context.Continuation;

import dispatch.CoroutineScope;

import suspension.ContinuationImpl;

import functions.Function2;

import recording.RecordingAction;

/**
 * Runs manager.perform() once inside a coroutine. invokeSuspend never suspends, so it always
 * returns Unit.
 */
public final class CacheClearCoroutine extends ContinuationImpl implements Function2 {
    public final RecordingAction manager;

    public CacheClearCoroutine(RecordingAction recordingAction, Continuation completion) {
        this.manager = recordingAction;
        super(2, completion);
    }

    @Override
    public final Continuation create(Object $result, Continuation $completion) {
        return new CacheClearCoroutine(this.manager, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object $completion) {
        CacheClearCoroutine cacheClearCoroutine = (CacheClearCoroutine) create((CoroutineScope) scope, (Continuation) $completion);
        Unit unit = Unit.INSTANCE;
        cacheClearCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed incoming result is rethrown before perform runs.
        ResultHandler.throwOnFailure($result);

        this.manager.perform();

        return Unit.INSTANCE;
    }
}
