/*
 * Runs as a foreground WorkManager job that deletes old call recordings. It reads the retention
 * interval in days from the settings flow and loads every record on the IO dispatcher. For each
 * unprotected record dated before the cutoff, it deletes the file first and then the repository
 * entry. The result carries either the number of deleted recordings or an error message.
 */
package polis.app.callrecorder.data.storage

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.LoggerProvider
import polis.app.callrecorder.R
import androidx.work.ListenableWorker.Result
import recordings.DeleteCallRecordUseCase
import recordings.GetRecordingsUseCase
import settings.GetCleanStorageIntervalUseCase
import app.settings.cleanStorageIntervalFlow

/**
 * Assisted injection supplies the WorkerParameters when the job runs, while the three use cases
 * come from the dependency graph.
 */
internal class CleanStorageWorker @AssistedInject constructor(
    @param:ApplicationContext private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val getCleanStorageIntervalUseCase: GetCleanStorageIntervalUseCase,
    private val getRecordingsUseCase: GetRecordingsUseCase,
    private val deleteCallRecordUseCase: DeleteCallRecordUseCase
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val notification = NotificationCompat.Builder(context, "notification_chanel").apply {
            setSmallIcon(android.R.drawable.ic_popup_sync)
            setContentTitle(context.getString(R.string.cleaning))
            setContentText(context.getString(R.string.delete_old_recordings))
        }.build()
        // Promotes the work to the foreground with notification id 6 and service type 0, so the
        // notification above stays visible while the cleanup runs.
        setForeground(ForegroundInfo(6, notification, 0))
        // Only the current interval is used; first() suspends until the settings flow emits once
        // and then stops collecting.
        val days = getCleanStorageIntervalUseCase.settingsRepository.cleanStorageIntervalFlow.first()
        LoggerProvider.logger.log()
        val records = withContext(Dispatchers.IO) {
            getRecordingsUseCase.repository.getAllRecords()
        }
        var count = 0
        var error = ""
        // With days = 30 the cutoff is 30 calendar days before now, so a recording from 31 days
        // ago is before it and eligible, while one from 29 days ago is kept. With days = 0 every
        // recording dated before this moment qualifies.
        val cutoff = Calendar.getInstance().apply { add(Calendar.DATE, -days) }
        // One Calendar is reused for the whole loop, and its time is reset for each record.
        val recordTime = Calendar.getInstance()
        records.forEach { record ->
            recordTime.timeInMillis = record.date
            // Only recordings older than the interval that are not flagged are removed
            if (recordTime.before(cutoff) && !record.isProtected) {
                try {
                    val file = File(record.filePath)
                    // The repository row is removed only when File.delete returns true, so a
                    // record whose file is missing or cannot be deleted stays listed and is not
                    // counted.
                    if (file.delete()) {
                        LoggerProvider.logger.log()
                        count++
                        withContext(deleteCallRecordUseCase.repository.dispatcher) {
                            deleteCallRecordUseCase.repository.delete(record)
                        }
                    }
                } catch (e: IOException) {
                    LoggerProvider.logger.log()
                    // Each failure replaces the previous message, so only the last one is
                    // reported.
                    error = "!!! Error: ${e.message} deleting file: ${record.filePath}    "
                }
            }
        }
        // Any recorded error makes the whole run a failure, even when some deletions succeeded;
        // otherwise the deleted count is returned as a string under the key deleted.
        return if (error.isNotBlank()) {
            Result.failure(Data.Builder().putString("error_message", error).build())
        } else {
            Result.success(Data.Builder().putString("deleted", count.toString()).build())
        }
    }
}
