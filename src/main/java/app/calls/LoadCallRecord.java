/*
 * Coroutine body that looks up one call record by id and returns it as a CallRecord, or null when
 * no row matches. It binds the id into a one-argument query and reads at most the first row of the
 * cursor into a CallRecordEntity. It closes the cursor and releases the query, and only then
 * converts the entity. create and invoke build a fresh instance with the same repository and id
 * and run it immediately.
 */
package app.calls;

import android.database.Cursor;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.room.util.CursorUtil;

import app.paging.RecordingsDao;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.CoroutineScope;

import app.callrecord.entity.CallRecordEntity;

import kotlin.jvm.functions.Function2;

import app.ui.compose.RecordingFinalizer;

import resources.StringResources;

import kotlin.ResultKt;

import kotlin.Unit;

public final class LoadCallRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingsRepository $database;
    public final long $recordId;

    public LoadCallRecord(RecordingsRepository database, long recordId, Continuation continuation) {
        super(2, continuation);
        this.$database = database;
        this.$recordId = recordId;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadCallRecord(this.$database, this.$recordId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadCallRecord) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RecordingsDao source = this.$database.source;
        // The 1 declares one argument slot, which the next line fills with recordId at position 1.
        RoomSQLiteQuery query = RecordingFinalizer.acquireQuery(1, "select * from tbl_records where id = ?");
        query.bindLong(1, this.$recordId);
        RoomDatabase connection = source.connection;
        // Room throws here on the main thread unless main-thread queries were enabled.
        connection.assertNotMainThread();
        Cursor cursor = connection.query(query);
        CallRecordEntity it;
        try {
            // Each column index is resolved up front; a missing column throws before the row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int phoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_number");
            int callStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_state");
            int callTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_time");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
            int isLockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLocked");
            int callDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "call_duration");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int googleDriveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "google_drive");
            int dropboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dropbox");
            // moveToFirst returns false on an empty result, which is the not-found case handled
            // below.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                String contactName = cursor.getString(contactNameIndex);
                String phoneNumber = cursor.getString(phoneNumberIndex);
                String callState = cursor.getString(callStateIndex);
                long callTime = cursor.getLong(callTimeIndex);
                String fileName = cursor.getString(fileNameIndex);
                // A stored 0 becomes false and any nonzero value, such as 1, becomes true.
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                int callDuration = cursor.getInt(callDurationIndex);
                String note = cursor.getString(noteIndex);
                int googleDrive = cursor.getInt(googleDriveIndex);
                int dropbox = cursor.getInt(dropboxIndex);
                it = new CallRecordEntity(id, contactName, phoneNumber, callState, callTime, fileName, isLocked, callDuration, note, googleDrive, dropbox);
            } else {
                it = null;
            }
        } finally {
            // Runs on every path, including when a cursor read throws, so the cursor and query are
            // never left open.
            cursor.close();
            query.release();
        }
        // A missing row returns null directly instead of passing null to the converter.
        return it != null ? StringResources.toCallRecord(it) : null;
    }
}
