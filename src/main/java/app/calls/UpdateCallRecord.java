package app.calls;

import coroutines.context.Continuation;

import coroutines.SuspendLambda;

import app.paging.DispatchSource;

import db.DbConnection;

import dispatch.CoroutineScope;

import app.callrecord.entity.CallRecordEntity;

import functions.Function2;

import model.CallRecord;

import resources.StringResources;

import ushort.ResultHandler;

import ushort.Unit;

/**
 * Writes the record through the insertion adapter inside a transaction.
 */
public final class UpdateCallRecord extends SuspendLambda implements Function2 {
    public final CallRecord $call;
    public final DispatchConfig $database;

    public UpdateCallRecord(Continuation continuation, DispatchConfig DispatchConfig, CallRecord CallRecord) {
        super(2, continuation);
        this.$database = DispatchConfig;
        this.$call = CallRecord;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateCallRecord(completion, this.$database, this.$call);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UpdateCallRecord continuation = (UpdateCallRecord) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result is dropped because invokeSuspend here always returns Unit and never suspends.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultHandler.throwOnFailure($result);
        DispatchConfig database = this.$database;
        CallRecordEntity entity = StringResources.toEntity(this.$call);
        DispatchSource source = database.source;
        DbConnection connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            // This uses the insert path, not an update statement; whether an existing row with the
            // same id is replaced depends on the adapter.
            source.insertionAdapter.insert(entity);
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
