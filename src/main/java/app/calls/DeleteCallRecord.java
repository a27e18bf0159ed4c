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

import shared.RoomSharedSQLiteStatement;

import sql.SqlStatement;

import ushort.ResultHandler;

import ushort.Unit;

import java.io.File;

/**
 * Deletes the recording file, then the database row by id; the result reports only whether the
 * file was removed.
 */
public final class DeleteCallRecord extends SuspendLambda implements Function2 {
    public final CallRecord $call;
    public final DispatchConfig $database;

    public DeleteCallRecord(Continuation continuation, DispatchConfig DispatchConfig, CallRecord CallRecord) {
        super(2, continuation);
        this.$call = CallRecord;
        this.$database = DispatchConfig;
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
        ResultHandler.throwOnFailure($result);
        boolean isFileDeleted = false;
        // A failure to delete the file is logged and does not stop the row from being deleted.
        try {
            isFileDeleted = new File(this.$call.filePath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DispatchSource source = this.$database.source;
        CallRecordEntity entity = StringResources.toEntity(this.$call);
        DbConnection connection = source.connection;
        connection.assertNotMainThread();
        connection.beginTransaction();
        try {
            RoomSharedSQLiteStatement deleteStatement = source.deleteStatement;
            SqlStatement statement = deleteStatement.acquire();
            try {
                // Only the id of the mapped entity is bound; the other fields play no part in
                // matching the row.
                statement.bindLong(1, entity.id);
                statement.executeUpdateDelete();
            } finally {
                deleteStatement.release(statement);
            }
            connection.setTransactionSuccessful();
        } finally {
            connection.endTransaction();
        }
        // False when the file was missing or could not be removed, even if the row was deleted.
        return isFileDeleted;
    }
}
