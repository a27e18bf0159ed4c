/*
 * Coroutine body that writes a changed call record back to the database. It converts the
 * CallRecord to an entity and writes it through the DAO's insertion adapter inside a transaction,
 * returning Unit. create copies the captured repository and record, and invoke runs a fresh
 * instance and returns Unit regardless of its result.
 */
package app.calls;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.paging.RecordingsDao;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import app.callrecord.entity.CallRecordEntity;

import kotlin.jvm.functions.Function2;

import app.model.CallRecord;

import resources.StringResources;

import kotlin.ResultKt;

import kotlin.Unit;

public final class UpdateCallRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallRecord $call;
    public final RecordingsRepository $database;

    public UpdateCallRecord(Continuation continuation, RecordingsRepository database, CallRecord call) {
        super(2, continuation);
        this.$database = database;
        this.$call = call;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateCallRecord(completion, this.$database, this.$call);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UpdateCallRecord continuation = (UpdateCallRecord) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RecordingsRepository database = this.$database;
        // Conversion happens before the transaction opens, so a conversion failure leaves the
        // database untouched.
        CallRecordEntity entity = StringResources.toEntity(this.$call);
        RecordingsDao source = database.source;
        RoomDatabase connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back before the exception propagates.
            source.insertionAdapter.insert(entity);
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
