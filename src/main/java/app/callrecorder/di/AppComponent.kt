package app.callrecorder.di

import android.app.Application
import app.calls.RecordingsRepository
import app.notification.NotificationHelper
import app.paging.RecordingsDao
import app.recording2.ReceiverEntryPoint
import app.settings.RecorderSettings
import app.usecase.GetRecordingEnabledUseCase
import appcontext.ApplicationProvider
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import inject.Provider
import polis.app.callrecorder.data.database.CallRecorderDatabase
import usecase.GetLastRecordingStatusUseCase
import usecase.GetRecordingSettingsUseCase
import usecase.SetLastRecordingStatusUseCase
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import config.AppConfigRepository
import config.ConfigRepository
import config.PassCodeConfigRepository
import config.RecordingConfigRepository
import config.StorageConfigRepository
import adsdata.AdsRepository
import storagedata.StorageRepository
import recordings.GetRecordingsUseCase
import storageconfig.GetCleanStorageIntervalUseCase

/**
 * The application's singleton component, written out the way Dagger generates one: a Provider for
 * each binding the receivers, services and ProviderFactory read; where ProviderFactory has a branch
 * for one, that branch builds it. Bindings that must exist once (the settings store, with one
 * DataStore per file; the notification id counter; the ads repository, whose initialised state
 * carries over) are held by DoubleCheck, the database by DatabaseHolder.INSTANCE.
 */
class AppComponent(@JvmField val appModule: ApplicationContextModule) :
    GeneratedComponent,
    AppEntryPoint,
    ReceiverEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    private val application: Application get() = ApplicationProvider.provide(appModule)

    val recorderSettings: Provider<RecorderSettings> =
        DoubleCheck.provider<RecorderSettings>(Provider { RecorderSettings(application) })

    val notificationHelper: Provider<NotificationHelper> =
        DoubleCheck.provider<NotificationHelper>(Provider { NotificationHelper(application, recorderSettings.get()) })

    val getRecordingEnabledUseCase: Provider<GetRecordingEnabledUseCase> = Provider { GetRecordingEnabledUseCase(recorderSettings.get()) }
    val getRecordingSettingsUseCase: Provider<GetRecordingSettingsUseCase> =
        Provider { GetRecordingSettingsUseCase(recorderSettings.get()) }
    val getLastRecordingStatus: Provider<GetLastRecordingStatusUseCase> =
        Provider { GetLastRecordingStatusUseCase(recorderSettings.get()) }
    val setLastRecordingStatus: Provider<SetLastRecordingStatusUseCase> =
        Provider { SetLastRecordingStatusUseCase(recorderSettings.get()) }

    /** ProviderFactory's application-scope branch [index] as a typed provider. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> branch(index: Int): Provider<T> = ProviderFactory(this, index, 1) as Provider<T>

    /** The one recordings database (DatabaseHolder.INSTANCE, both migrations, destructive fallback). */
    val database: Provider<CallRecorderDatabase> = branch(6)
    val recordingsDao: Provider<RecordingsDao> = branch(5)
    val recordingsRepository: Provider<RecordingsRepository> = branch(4)

    // The other providers ProviderFactory's branches read, built by their own branches.
    val recordingConfigRepository: Provider<RecordingConfigRepository> = branch(2)
    val appConfigRepository: Provider<AppConfigRepository> = branch(10)
    val passCodeConfigRepository: Provider<PassCodeConfigRepository> = branch(12)
    val configRepository: Provider<ConfigRepository> = branch(21)
    val adsRepository: Provider<AdsRepository> = DoubleCheck.provider<AdsRepository>(branch(28))
    val storageRepository: Provider<StorageRepository> = branch(30)
    val getRecordingsUseCase: Provider<GetRecordingsUseCase> = branch(31)
    val getCleanStorageIntervalUseCase: Provider<GetCleanStorageIntervalUseCase> = branch(32)
    val storageConfigRepository: Provider<StorageConfigRepository> = branch(33)

    /**
     * Hilt's ActivityRetainedComponentManager asks for this builder when an activity's component is
     * first needed: it builds RetainedComponent, which builds MainActivity's ActivityComponent.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponent.Builder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        private lateinit var service: android.app.Service

        override fun service(service: android.app.Service): ServiceComponentBuilder = apply { this.service = service }

        override fun build() = ServiceEntryPoint(this@AppComponent, service)
    }
}
