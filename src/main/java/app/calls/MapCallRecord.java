/*
 * Suspend function object that converts one CallRecordEntity into a CallRecord, taking the entity
 * as its first argument.
 */
package app.calls;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.callrecord.entity.CallRecordEntity;

import kotlin.jvm.functions.Function2;

import resources.StringResources;

import kotlin.ResultKt;

import kotlin.Unit;

public final class MapCallRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument given to create; invokeSuspend casts it to CallRecordEntity.
     */
    public Object entity;

    public MapCallRecord(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The new instance always has arity 2, whatever arity this one was built with.
        MapCallRecord continuation = new MapCallRecord(2, completion);
        continuation.entity = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MapCallRecord) create((CallRecordEntity) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CallRecordEntity it = (CallRecordEntity) this.entity;
        return StringResources.toCallRecord(it);
    }
}
