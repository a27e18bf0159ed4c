/*
 * Coroutine body that reads every row of tbl_records, newest call_time first, and returns them as
 * a list of CallRecord. It runs the query on the repository's database and copies each cursor row
 * into a CallRecordEntity. It then closes the cursor, releases the query, and converts each entity
 * with StringResources.toCallRecord. create and invoke build a fresh instance holding the same
 * repository and run it immediately.
 */
package app.calls;

import android.database.Cursor;

import kotlin.collections.CollectionsKt;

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

import java.util.ArrayList;

public final class LoadAllCallRecords extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecordingsRepository $database;

    public LoadAllCallRecords(RecordingsRepository database, Continuation continuation) {
        super(2, continuation);
        this.$database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadAllCallRecords(this.$database, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadAllCallRecords) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RecordingsDao source = this.$database.source;
        // The query takes zero bound arguments; descending call_time means a call at time 2000
        // comes before one at 1000.
        RoomSQLiteQuery query = RecordingFinalizer.acquireQuery(0, "select * from tbl_records order by call_time desc");
        RoomDatabase connection = source.connection;
        // Room throws here when running on the main thread unless main-thread queries were
        // allowed, so callers must run this on a background thread.
        connection.assertNotMainThread();
        Cursor cursor = connection.query(query);
        ArrayList<CallRecordEntity> records;
        try {
            // Column positions are looked up once before the loop; any missing column throws
            // before any row is read.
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
            // Sized from the row count; an empty table yields an empty list rather than null.
            records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String contactName = cursor.getString(contactNameIndex);
                String phoneNumber = cursor.getString(phoneNumberIndex);
                String callState = cursor.getString(callStateIndex);
                long callTime = cursor.getLong(callTimeIndex);
                String fileName = cursor.getString(fileNameIndex);
                // isLocked is stored as an integer: 0 maps to false, and any other value, such as
                // 1, maps to true.
                boolean isLocked = cursor.getInt(isLockedIndex) != 0;
                int callDuration = cursor.getInt(callDurationIndex);
                String note = cursor.getString(noteIndex);
                int googleDrive = cursor.getInt(googleDriveIndex);
                int dropbox = cursor.getInt(dropboxIndex);
                records.add(new CallRecordEntity(id, contactName, phoneNumber, callState, callTime, fileName, isLocked, callDuration, note, googleDrive, dropbox));
            }
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and the pooled query
            // returned on every path.
            cursor.close();
            query.release();
        }
        // records is a Collection, so its exact size presizes this list and the fallback of 10
        // does not apply.
        ArrayList callRecords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        for (CallRecordEntity entity : records) {
            callRecords.add(StringResources.toCallRecord(entity));
        }
        return callRecords;
    }
}
