/*
 * Coroutine body that stores a list of call records in one batch. Each CallRecord is converted to
 * an entity, then all entities are inserted through a single shared insert statement inside one
 * transaction. create copies the captured repository and list, and invoke runs a fresh instance
 * and returns Unit.
 */
package app.calls;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.paging.RecordingsDao;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import insertion.EntityInsertionAdapter;

import app.model.CallRecord;

import resources.StringResources;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;

import kotlin.Unit;

import java.util.ArrayList;

public final class InsertAllCallRecords extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $calls;
    public final RecordingsRepository $database;

    public InsertAllCallRecords(RecordingsRepository database, ArrayList calls, Continuation continuation) {
        super(2, continuation);
        this.$database = database;
        this.$calls = calls;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertAllCallRecords(this.$database, this.$calls, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        InsertAllCallRecords continuation = (InsertAllCallRecords) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RecordingsRepository database = this.$database;
        Iterable calls = this.$calls;
        // Presized to the list's size; the default of 10 is used only when the input is not a
        // Collection.
        ArrayList entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(calls, 10));
        // Conversion finishes before the transaction opens, so a failing conversion writes
        // nothing.
        for (CallRecord call : (Iterable<CallRecord>) calls) {
            entities.add(StringResources.toEntity(call));
        }
        RecordingsDao source = database.source;
        RoomDatabase connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            EntityInsertionAdapter adapter = source.insertionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                // The one acquired statement is rebound for each entity; an empty list commits an
                // empty transaction.
                for (Object entity : entities) {
                    adapter.bind(statement, entity);
                    statement.executeInsert();
                }
            } finally {
                adapter.release(statement);
            }
            // Reached only when every insert succeeded; if any insert throws, endTransaction rolls
            // back all rows of this batch, so three records either all land or none do.
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
