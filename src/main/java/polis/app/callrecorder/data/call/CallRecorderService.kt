/*
 * Runs a call recording as a service on an IO-dispatched scope backed by
 * CoroutineModule.supervisorJob(). onCreate injects dependencies from the generated service
 * component, posts a notification, enters the foreground and launches SetRecordingActiveJob. Each
 * onStartCommand reads the number and call-state extras and launches StartRecordingJob on the same
 * scope. onDestroy stops the session and recorder, releases the inner recorder and then cancels
 * that scope.
 */
package polis.app.callrecorder.data.call

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.calls.RecordingsRepository
import app.callrecorder.di.ServiceEntryPoint
import app.notification.NotificationHelper
import app.recording2.CallAudioRecorder
import app.recording2.CallRecorder
import app.recording2.RecordingState
import app.recording2.ServiceComponentBuilder
import app.recording2.SetRecordingActiveJob
import app.recording2.SetRecordingInactiveJob
import app.recording2.StartRecordingJob
import compat.ServiceCompat
import components.GeneratedComponentManager
import dispatch.CoroutineModule
import dispatch.IoDispatcher
import dispatch.cancel
import dispatch.launch
import logging.LoggerHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import notificationcompat.NotificationBuilder
import polis.app.callrecorder.R
import usecase.GetLastRecordingStatusUseCase
import usecase.GetRecordingSettingsUseCase
import usecase.SetLastRecordingStatusUseCase
import kotlinx.coroutines.NonCancellable

class CallRecorderService : Service(), GeneratedComponentManager {
    /**
     * Created lazily in component() under lock. It is volatile so that the unlocked null check
     * sees a published manager.
     */
    @Volatile
    var component: ServiceComponentManager? = null
    var recordingStore: GetRecordingSettingsUseCase? = null
    var getLastRecordingStatus: GetLastRecordingStatusUseCase? = null
    var setLastRecordingStatus: SetLastRecordingStatusUseCase? = null
    lateinit var callRecNotification: NotificationHelper
    var repository: RecordingsRepository? = null
    /**
     * Both are only null-checked in onDestroy here, so shutdown skips whichever one is null.
     */
    var recordingSession: CallRecorder? = null
    var recorder: CallAudioRecorder? = null
    val lock = Any()
    /**
     * Unlike the receivers' flag, this one is neither volatile nor guarded by the lock. It is
     * checked and set only in inject().
     */
    var initialized = false

    companion object {
        const val serviceId = 0
    }

    // Injects the dependencies from the service component once.
    fun inject() {
        if (!initialized) {
            // The flag is set before the lookups, so a lookup that throws leaves it true and the
            // lookups are not run again.
            initialized = true
            val componentBuilder = component() as ServiceComponentBuilder
            val entryPoint = componentBuilder as ServiceEntryPoint
            val appComponent = entryPoint.appComponent
            appComponent.getRecordingEnabledUseCase.get()
            recordingStore = appComponent.getRecordingSettingsUseCase.get()
            getLastRecordingStatus = appComponent.getLastRecordingStatus.get()
            setLastRecordingStatus = appComponent.setLastRecordingStatus.get()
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
        // The !! holds because component is only ever assigned, never cleared, in this class.
        return component!!.generatedComponent()
    }

    /**
     * Built at construction, so the scope exists before onCreate or onStartCommand launch into it.
     */
    val scope = CoroutineModule.createScope(IoDispatcher.io + CoroutineModule.supervisorJob())

    override fun onCreate() {
        inject()
        
        val notificationHelper = callRecNotification
        val manager = notificationHelper.notificationManager
        if (manager != null) {
            // Clears any notification with id 2 before the recording notification is posted under
            // id 1.
            manager.cancel(null, 2)
        }
        
        val builder = NotificationBuilder(notificationHelper.application, "notification_chanel")
        builder.contentText = NotificationBuilder.limitText(
            notificationHelper.application.getString(R.string.call_is_recording_now)
        )
        builder.notification.icon = R.drawable.ic_rec_progress
        builder.category = Notification.CATEGORY_CALL
        
        val foregroundNotification = builder.build()
        if (manager != null) {
            manager.notify(1, foregroundNotification)
        }
        
        LoggerHolder.logger.log()
        
        // Below O there is no foreground call at all. From Q onward ServiceCompat.startForeground
        // takes the notification without an explicit id in this call. O to P use id 1, matching
        // the notify above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    foregroundNotification
                )
            } else {
                startForeground(1, foregroundNotification)
            }
        }
        
        scope.launch {
            SetRecordingActiveJob(this@CallRecorderService)
        }
    }

    override fun onDestroy() {
        // The scope is captured before super.onDestroy. Both the catch branch and the final cancel
        // use this reference.
        val coroutineScope = scope
        super.onDestroy()
        try {
            recordingSession?.stop()
            recorder?.stopRecording()
            // If the recorder still reports RECORDING after the stop above, stopRecording is
            // called again before its inner recorder is released.
            recorder?.let { stoppedRecorder ->
                if (stoppedRecorder.state == RecordingState.RECORDING) {
                    stoppedRecorder.stopRecording()
                }
                stoppedRecorder.recorder?.release()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopSelf()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // SetRecordingInactiveJob is launched only when shutdown throws. It is not a child of the
            // scope, so the cancellation below does not stop it.
            coroutineScope.launch(NonCancellable) {
                SetRecordingInactiveJob(this@CallRecorderService)
            }
        }
        // Runs after the try whether shutdown succeeded or threw, so every child of the scope is
        // cancelled.
        coroutineScope.cancel()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        val extras = intent.extras
        val phoneNumber = extras?.getString("PhoneNumber")
        // phoneNumber can stay null, but callState becomes the text "null" when the extra or the
        // whole extras bundle is missing, because toString() is called on a nullable.
        val callState = extras?.getString("CallState").toString()
        LoggerHolder.logger.log()
        LoggerHolder.logger.log("onStartCommand: CallState=$callState")
        
        scope.launch {
            StartRecordingJob(this@CallRecorderService, phoneNumber, callState)
        }
        // START_NOT_STICKY means the system will not recreate the service to redeliver this intent
        // after the process is killed.
        return START_NOT_STICKY
    }
}
