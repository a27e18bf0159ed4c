/*
 * Coroutine body that removes one call recording. It first deletes the audio file named by the
 * record's filePath, then deletes the matching database row by id inside a transaction, and
 * returns whether the file deletion succeeded. create copies the captured repository and record
 * into a fresh instance, and invoke builds one and runs it at once.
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

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.ResultKt;

import kotlin.Unit;

import java.io.File;

public final class DeleteCallRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallRecord $call;
    public final RecordingsRepository $database;

    public DeleteCallRecord(Continuation continuation, RecordingsRepository database, CallRecord call) {
        super(2, continuation);
        this.$call = call;
        this.$database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteCallRecord(completion, this.$database, this.$call);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteCallRecord) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // Stays false if the file is missing, cannot be removed, or delete throws; the row is
        // still deleted in each of these cases.
        boolean isFileDeleted = false;
        try {
            isFileDeleted = new File(this.$call.filePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RecordingsDao source = this.$database.source;
        CallRecordEntity entity = StringResources.toEntity(this.$call);
        RoomDatabase connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            SharedSQLiteStatement deleteStatement = source.deleteStatement;
            SupportSQLiteStatement statement = deleteStatement.acquire();
            try {
                // Only the id of the converted entity is bound, to the statement's first
                // placeholder.
                statement.bindLong(1, entity.id);
                statement.executeUpdateDelete();
            } finally {
                deleteStatement.release(statement);
            }
            connection.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, ending the transaction rolls it back, so a
            // failed delete leaves the row in place.
            connection.endTransaction();
        }
        return isFileDeleted;
    }
}
