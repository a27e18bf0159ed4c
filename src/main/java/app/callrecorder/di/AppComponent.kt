package app.callrecorder.di

import android.app.Application
import app.calls.DispatchConfig
import app.notification.NotificationHelper
import app.paging.DatabaseHolder
import app.paging.DispatchSource
import app.recording2.ReceiverEntryPoint
import app.settings.RecorderSettings
import app.usecase.GetRecordingEnabledUseCase
import appcontext.ApplicationProvider
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dbfactory.DatabaseBuilders
import inject.Provider
import polis.app.callrecorder.data.database.CallRecorderDatabase
import usecase.GetLastRecordingStatusUseCase
import usecase.GetRecordingSettingsUseCase
import usecase.RecordingSettings
import usecase.SetLastRecordingStatusUseCase

/**
 * The application's singleton component, written out the way Dagger generates one: a Provider for
 * each binding the receivers, services and ProviderFactory read. Bindings that must exist once
 * (the settings store, with one DataStore per file; the notification id counter; the database)
 * are held by DoubleCheck.
 */
class AppComponent(@JvmField val appModule: ApplicationContextModule) :
    GeneratedComponent,
    AppEntryPoint,
    ReceiverEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    private val application: Application get() = ApplicationProvider.provide(appModule)

    val recorderSettings: Provider<RecorderSettings> =
        DoubleCheck.provider<RecorderSettings>(Provider { RecorderSettings(application) })

    val notificationHelper: Provider<NotificationHelper> =
        DoubleCheck.provider<NotificationHelper>(Provider { NotificationHelper(application, recorderSettings.get()) })

    val settings: Provider<RecordingSettings> = Provider { GetRecordingEnabledUseCase(recorderSettings.get()) }
    val recordingStore: Provider<GetRecordingSettingsUseCase> =
        Provider { GetRecordingSettingsUseCase(recorderSettings.get()) }
    val getLastRecordingStatus: Provider<GetLastRecordingStatusUseCase> =
        Provider { GetLastRecordingStatusUseCase(recorderSettings.get()) }
    val setLastRecordingStatus: Provider<SetLastRecordingStatusUseCase> =
        Provider { SetLastRecordingStatusUseCase(recorderSettings.get()) }

    /** The one recordings database: the same build as ProviderFactory's index 6. */
    val database: Provider<CallRecorderDatabase> = Provider {
        synchronized(CallRecorderDatabase::class.java) {
            DatabaseHolder.INSTANCE ?: DatabaseBuilders.databaseBuilder(
                application.applicationContext, CallRecorderDatabase::class.java, "callRecorder"
            ).run {
                addMigration(DatabaseHolder.firstMigration)
                addMigration(DatabaseHolder.secondMigration)
                requireMigration = false
                allowDestructiveMigration = true
                build()
            }.also { DatabaseHolder.INSTANCE = it }
        }
    }
    val recordingsDao: Provider<DispatchSource> = Provider { database.get().recordingsDao() }
    val recordingsRepository: Provider<DispatchConfig> = Provider { DispatchConfig(recordingsDao.get()) }
    val dispatchConfig: Provider<DispatchConfig> get() = recordingsRepository
    val recordingRepository: Provider<DispatchConfig> get() = recordingsRepository

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        private lateinit var service: android.app.Service

        override fun service(service: android.app.Service): ServiceComponentBuilder = apply { this.service = service }

        override fun build() = ServiceEntryPoint(this@AppComponent, service)
    }
}
