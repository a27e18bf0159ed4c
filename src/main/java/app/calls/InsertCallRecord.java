/*
 * Coroutine body that inserts one call record. It converts the CallRecord to an entity, binds it
 * to the shared insert statement inside a transaction, and returns the new row id boxed as a Long.
 * create copies the captured repository and record into a new instance, and invoke runs it at
 * once.
 */
package app.calls;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.paging.RecordingsDao;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import app.callrecord.entity.CallRecordEntity;

import kotlin.jvm.functions.Function2;

import insertion.EntityInsertionAdapter;

import app.model.CallRecord;

import resources.StringResources;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;

import kotlin.Unit;

public final class InsertCallRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingsRepository $database;
    public final CallRecord $call;

    public InsertCallRecord(Continuation continuation, RecordingsRepository database, CallRecord call) {
        super(2, continuation);
        this.$database = database;
        this.$call = call;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertCallRecord(completion, this.$database, this.$call);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InsertCallRecord) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RecordingsDao source = this.$database.source;
        CallRecordEntity entity = StringResources.toEntity(this.$call);
        RoomDatabase connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        long rowId;
        try {
            EntityInsertionAdapter adapter = source.insertionAdapter;
            // The statement is shared by the adapter, so it is released in finally even when
            // binding or inserting throws.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, entity);
                // executeInsert gives the row id of the inserted row, or -1 if SQLite reports no
                // insert.
                rowId = statement.executeInsert();
            } finally {
                adapter.release(statement);
            }
            connection.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful rolls the insert back and the exception
            // propagates, so rowId is read only after a commit.
            connection.endTransaction();
        }
        return Long.valueOf(rowId);
    }
}
