/*
 * Copies a recording from a content provider into the app's recording directory while running in
 * the foreground. onCreate injects dependencies, posts a notification and calls startForeground.
 * onStartCommand turns the FileName extra into a provider URI and a target file, and rejects
 * targets outside the recording directory. It then copies the provider's file into the target,
 * asks the provider to delete its cached copy, and launches RecordingFileSaver with the call
 * details on the service's IO scope, which onDestroy cancels.
 */
package polis.app.callrecorder.data.call

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.ParcelFileDescriptor
import app.callrecorder.di.ServiceEntryPoint
import app.notification.NotificationHelper
import app.recording2.LoaderComponentBuilder
import app.recording2.RecordingFileSaver
import components.GeneratedComponentManager
import dispatch.CoroutineModule
import dispatch.IoDispatcher
import dispatch.cancel
import dispatch.launch
import logging.LoggerHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import notificationcompat.NotificationBuilder
import polis.app.callrecorder.R
import recordings.RecordingRepository
import storage.StorageUtils
import streams.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class RecordingLoaderFromHelperService : Service(), GeneratedComponentManager {
    /**
     * Created lazily in component() under lock. It is volatile so the unlocked null check sees a
     * published manager.
     */
    @Volatile
    var component: ServiceComponentManager? = null
    lateinit var callRecNotification: NotificationHelper
    var repository: RecordingRepository? = null
    val lock = Any()
    var initialized = false

    // Injects the dependencies from the service component once.
    fun inject() {
        if (!initialized) {
            initialized = true
            val builder = component() as LoaderComponentBuilder
            val entryPoint = builder as ServiceEntryPoint
            val appComponent = entryPoint.appComponent
            callRecNotification = appComponent.notificationHelper.get()
            repository = appComponent.recordingsRepository.get()
        }
        // Service.onCreate is reached from here, because the onCreate override calls inject()
        // instead of super.
        super.onCreate()
    }

    override fun component(): Any {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ServiceComponentManager(this)
                }
            }
        }
        return component!!.generatedComponent()
    }

    /**
     * Built with CoroutineModule.job(), not the supervisorJob() used by the recording service.
     */
    val scope = CoroutineModule.createScope(IoDispatcher.io + CoroutineModule.job())

    override fun onCreate() {
        inject()
        LoggerHolder.logger.log()
        val notificationHelper = callRecNotification
        val manager = notificationHelper.notificationManager
        if (manager != null) {
            // Clears any notification with id 2, then posts this one under id 4, the same id given
            // to startForeground.
            manager.cancel(null, 2)
        }
        val builder = NotificationBuilder(notificationHelper.application, "notification_chanel")
        builder.contentText = NotificationBuilder.limitText(
            notificationHelper.application.getString(R.string.recording_is_importing_from_helper)
        )
        builder.notification.icon = android.R.drawable.ic_popup_sync
        builder.category = Notification.CATEGORY_CALL
        val notification = builder.build()
        if (manager != null) {
            manager.notify(4, notification)
        }
        // Called on every SDK level here, with no version check.
        startForeground(4, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
     * test. Appending the separator stops a sibling from matching: with base "/rec", "/rec2/a"
     * fails because it does not start with "/rec/". The directory itself also fails, since its
     * path lacks the trailing separator.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val base = directory.canonicalPath
        val target = file.canonicalPath
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return target.startsWith(prefix)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val extras = intent.extras
        // Missing extras become the text "null" through toString(). startTimeMillis falls back to
        // 0 when the extras bundle is absent or lacks the key.
        val phoneNumber = extras?.getString("PhoneNumber").toString()
        val contactName = extras?.getString("ContactName").toString()
        val callState = extras?.getString("CallState").toString()
        val fileName = extras?.getString("FileName").toString()
        val startTimeMillis = extras?.getLong("PhoneTime") ?: 0L
        LoggerHolder.logger.log("onStartCommand: PhoneNumber=$phoneNumber")
        LoggerHolder.logger.log("onStartCommand: ContactName=$contactName")
        LoggerHolder.logger.log("onStartCommand: CallState=$callState")
        LoggerHolder.logger.log("onStartCommand: FileName=$fileName")
        LoggerHolder.logger.log()
        LoggerHolder.logger.log()
        // Drops everything up to and including the first slash; for example "cache/a.m4a" becomes
        // "a.m4a" and "x/y/z" becomes "y/z". With no slash indexOf gives -1, so +1 keeps the whole
        // name.
        val fileNameTail = fileName.substring(fileName.indexOf("/") + 1)
        val uri = Uri.parse(
            "content://polis.app.callrecorder.unlimited.provider.RecordingContentProvider/recording/$fileNameTail"
        )
        var descriptor: ParcelFileDescriptor? = null
        try {
            val recordingDirectory = StorageUtils.getRecordingDirectory(this)
            val file = File(recordingDirectory, fileNameTail)
            // File(dir, ".") canonicalizes to dir itself. A name such as "../x" resolves outside
            // it and is rejected before the provider is opened.
            if (!isInsideDirectory(File(recordingDirectory, "."), file)) {
                LoggerHolder.logger.log("onStartCommand: rejected FileName=$fileName")
                return START_NOT_STICKY
            }
            // A null descriptor skips the copy, the delete request and the saver, and the method
            // then returns START_NOT_STICKY.
            descriptor = contentResolver.openFileDescriptor(uri, "r", null)
            if (descriptor != null) {
                // use closes both streams even if the copy throws. FileOutputStream creates the
                // target or overwrites it.
                FileInputStream(descriptor.fileDescriptor).use { stream ->
                    FileOutputStream(file).use { outStream ->
                        StreamUtils.copy(stream, outStream)
                    }
                }
                // The provider's cached copy is removed only after the local copy has finished,
                // through its custom call method with the file name as argument.
                val bundle = contentResolver.call(uri, "deleteCacheFile", fileNameTail, null)
                if (bundle != null) {
                    bundle.getBoolean("deleteCacheFile")
                }
                LoggerHolder.logger.log()
                // The saver is launched only after a successful copy, with the copied file and the
                // extras read above.
                scope.launch {
                    RecordingFileSaver(
                        file,
                        contactName,
                        phoneNumber,
                        callState,
                        startTimeMillis,
                        this@RecordingLoaderFromHelperService
                    )()
                }
            }
        } catch (t: IOException) {
            t.printStackTrace()
            return START_NOT_STICKY
        }
        try {
            // The descriptor is closed after the copy. A failure to close is only printed.
            descriptor?.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return START_NOT_STICKY
    }
}
