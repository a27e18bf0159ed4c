/*
 * Builds the objects behind injected dependencies from a single Provider class that branches on
 * two integers fixed at construction. Kind 0 reads from an ActivityComponent and builds the
 * billing objects. Any other kind reads from an AppComponent and builds settings, preference
 * stores, the database and its DAO, repositories and use cases. Most branches construct a new
 * object on every get call and pass in what the module's other providers return, so whether an
 * instance is shared depends on how those providers are wrapped. The database branch is the
 * exception, keeping one instance in DatabaseHolder, and an index with no branch throws
 * AssertionError.
 */
package app.callrecorder.di

import ads.AdsUseCase
import adsimpl.AdsRepositoryImpl
import android.content.Context
import app.calls.RecordingsRepository
import app.paging.DatabaseHolder
import app.ui.compose.plusContext
import appconfig.AppReviewDetailsUseCase
import appconfig.AppReviewUseCase
import appconfig.RateUsUiUseCase
import appconfig.RateUsUseCase
import appcontext.ApplicationProvider
import appsettings.ApplicationSettings
import billing.BillingManager
import components.ModuleHolder
import dbfactory.DatabaseBuilders
import dispatch.CoroutineModule
import dispatch.IoDispatcher
import inject.Provider
import passcode.ChangePasscodeUseCase
import passcode.CheckOldPasscodeUseCase
import passcode.GetPasscodeUseCase
import passcode.RemovePasscodeUseCase
import polis.app.callrecorder.data.database.CallRecorderDatabase
import preferences.PreferencesStore
import purchase.BillingStatusUseCase
import purchase.PurchaseUseCase
import recordingconfig.GetRecordingConfigUseCase
import recordingconfig.ObserveRecordingConfigUseCase
import recordingconfig.ResetRecordingConfigUseCase
import recordingconfig.SaveRecordingConfigUseCase
import recordingconfig.ToggleRecordingConfigUseCase
import recordingconfig.UpdateRecordingConfigUseCase
import recordings.AddTagToRecordingUseCase
import recordings.ClearRecorderUseCase
import recordings.CopyRecordingUseCase
import recordings.DeleteRecordingUseCase
import recordings.GetRecordingsUseCase
import recordings.RecoverRecordingsUseCase
import recordings.StopRecordingUseCase
import settings.GetAppConfigUseCase
import settings.GetRecorderConfigUseCase
import storage.GetStorageInfoUseCase
import storage.UpdateStorageUseCase
import storageconfig.GetCleanStorageIntervalUseCase
import storageconfig.SetCleanStorageIntervalUseCase
import storagedata.StorageRepository

/**
 * There is one instance per binding, and the pair (kind, index) selects what get builds. module
 * must be the component type that kind expects, or the casts in get throw ClassCastException.
 */
class ProviderFactory : Provider<kotlin.Any?> {
    /**
     * Selects the branch within the chosen kind: kind 0 handles only 0 to 2, and other kinds
     * handle 0 to 39.
     */
    val index: kotlin.Int
    /**
     * 0 selects the activity-level bindings read from ActivityComponent; every other value falls
     * through to the AppComponent bindings.
     */
    val kind: kotlin.Int
    /**
     * Holds the component whose providers and appModule the branches read; it is cast to
     * ActivityComponent or AppComponent on each use.
     */
    val module: ModuleHolder
    
    /**
     * Nothing is validated here, so a bad index or a module of the wrong type only fails when get
     * is first called.
     */
    constructor(module: ModuleHolder, index: kotlin.Int, kind: kotlin.Int) {
        this.module = module
        this.index = index
        this.kind = kind
    }
    
    /**
     * Resolves the binding on each call, fetching dependencies from the module's own providers at
     * that moment, and returns the result as Any? for the caller to cast to the declared type.
     */
    override fun get(): kotlin.Any? {
        when (this.kind) {
            0 -> {
                when (this.index) {
                    0 -> {
                        // The manager is fetched through billingManagerProvider, so whether
                        // BillingStatusUseCase and PurchaseUseCase see the same BillingManager
                        // depends on that provider.
                        return BillingStatusUseCase((module as ActivityComponent).billingManagerProvider.get() as BillingManager)
                    }
                    1 -> {
                        // Binds the manager to the activity held by the component, with a
                        // dispatcher taken from CoroutineModule.
                        return BillingManager((module as ActivityComponent).activity, CoroutineModule.provideDispatcher())
                    }
                    2 -> {
                        return PurchaseUseCase((module as ActivityComponent).billingManagerProvider.get() as BillingManager)
                    }
                }
                // Reached for any kind-0 index other than 0, 1 or 2, and the message carries that
                // index; for example, index 3 throws AssertionError(3).
                throw AssertionError(this.index)
            }
            else -> {
                when (this.index) {
                    0 -> {
                        // Two context sources are used here: the application from
                        // ApplicationProvider, and the raw context field of appModule, which may
                        // be null.
                        val application = ApplicationProvider.provide((module as AppComponent).appModule)
                        val context = (module as AppComponent).appModule.context
                        // Fails with the non-null provider message instead of passing a null
                        // context into PreferencesStore.
                        if (context == null) {
                            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        }
                        return ApplicationSettings(application, PreferencesStore(context))
                    }
                    1 -> {
                        // The recording config use cases at 1, 3, 7, 17, 37 and 38 all wrap
                        // whatever recordingConfigRepository returns at the moment of the call.
                        return ObserveRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    2 -> {
                        // Branches 2, 10, 12, 21 and 33 are built identically, and each call
                        // yields a separate PreferencesStore over the application context.
                        return PreferencesStore(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    3 -> {
                        return SaveRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    4 -> {
                        // Wraps whatever the recordingsDao provider returns.
                        return RecordingsRepository((module as AppComponent).recordingsDao.get())
                    }
                    5 -> {
                        // The DAO comes from the database that the component's database provider
                        // returns, so the first DAO request may also cause the database to be
                        // built.
                        val database = (module as AppComponent).database.get()
                        val dao = database.recordingsDao()
                        // A null DAO is rejected with the same message used for other non-null
                        // provider results.
                        if (dao == null) {
                            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        }
                        return dao
                    }
                    6 -> {
                        val context: Context = ApplicationProvider.provide((module as AppComponent).appModule)
                        val databaseClass = CallRecorderDatabase::class.java
                        // Creation is serialized by locking on the CallRecorderDatabase class
                        // object, and the null check inside the lock means only the first caller
                        // builds; later callers skip straight to the stored instance.
                        synchronized(databaseClass) {
                            if (DatabaseHolder.INSTANCE == null) {
                                val applicationContext = context.applicationContext
                                // The builder gets the application context rather than the
                                // provided one, so the stored database is not tied to a
                                // shorter-lived context.
                                val builder = DatabaseBuilders.databaseBuilder(applicationContext, databaseClass, "callRecorder")
                                // Both migrations must be registered before build, because only
                                // the built instance is stored and reused.
                                builder.addMigration(DatabaseHolder.firstMigration)
                                builder.addMigration(DatabaseHolder.secondMigration)
                                // These flags are applied only on first creation; later calls
                                // return the stored instance and never revisit them.
                                builder.requireMigration = false
                                builder.allowDestructiveMigration = true
                                DatabaseHolder.INSTANCE = builder.build()
                            }
                        }
                        // Read after the lock is released; this code never clears the holder once
                        // it is set, so every call returns the same instance.
                        return DatabaseHolder.INSTANCE
                    }
                    7 -> {
                        return ResetRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    8 -> {
                        // The recording use cases at 8, 18, 24, 25, 26, 31 and 39 all wrap the
                        // object from the recordingsRepository provider.
                        return DeleteRecordingUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    9 -> {
                        // Branches 9, 13, 14 and 36 each wrap the object from appConfigRepository.
                        return AppReviewUseCase((module as AppComponent).appConfigRepository.get())
                    }
                    10 -> {
                        return PreferencesStore(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    11 -> {
                        // The passcode use cases at 11, 15, 16 and 19 each read
                        // passCodeConfigRepository.
                        return GetPasscodeUseCase((module as AppComponent).passCodeConfigRepository.get())
                    }
                    12 -> {
                        return PreferencesStore(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    13 -> {
                        return AppReviewDetailsUseCase((module as AppComponent).appConfigRepository.get())
                    }
                    14 -> {
                        return RateUsUseCase((module as AppComponent).appConfigRepository.get())
                    }
                    15 -> {
                        return ChangePasscodeUseCase((module as AppComponent).passCodeConfigRepository.get())
                    }
                    16 -> {
                        return RemovePasscodeUseCase((module as AppComponent).passCodeConfigRepository.get())
                    }
                    17 -> {
                        return ToggleRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    18 -> {
                        return RecoverRecordingsUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    19 -> {
                        return CheckOldPasscodeUseCase((module as AppComponent).passCodeConfigRepository.get())
                    }
                    20 -> {
                        return GetAppConfigUseCase((module as AppComponent).configRepository.get())
                    }
                    21 -> {
                        return PreferencesStore(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    22 -> {
                        return GetRecorderConfigUseCase((module as AppComponent).configRepository.get())
                    }
                    23 -> {
                        // Each call pairs a newly created job with IoDispatcher.dispatcher before
                        // CoroutineModule turns the combined context into a scope.
                        return CoroutineModule.provideScope(plusContext(CoroutineModule.createJob(), IoDispatcher.dispatcher))
                    }
                    24 -> {
                        return CopyRecordingUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    25 -> {
                        return StopRecordingUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    26 -> {
                        return ClearRecorderUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    27 -> {
                        return AdsUseCase((module as AppComponent).adsRepository.get())
                    }
                    28 -> {
                        // The repository is built straight from the application context, whereas
                        // branch 27 gets its repository through the adsRepository provider.
                        return AdsRepositoryImpl(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    29 -> {
                        return GetStorageInfoUseCase((module as AppComponent).storageRepository.get())
                    }
                    30 -> {
                        // Depends on two other bindings, the recordings use case and the
                        // clean-interval use case, and both are fetched from their providers when
                        // this repository is constructed.
                        return StorageRepository(ApplicationProvider.provide((module as AppComponent).appModule), (module as AppComponent).getRecordingsUseCase.get(), (module as AppComponent).getCleanStorageIntervalUseCase.get())
                    }
                    31 -> {
                        return GetRecordingsUseCase((module as AppComponent).recordingsRepository.get())
                    }
                    32 -> {
                        return GetCleanStorageIntervalUseCase((module as AppComponent).storageConfigRepository.get())
                    }
                    33 -> {
                        return PreferencesStore(ApplicationProvider.provide((module as AppComponent).appModule))
                    }
                    34 -> {
                        return SetCleanStorageIntervalUseCase((module as AppComponent).storageConfigRepository.get())
                    }
                    35 -> {
                        return UpdateStorageUseCase((module as AppComponent).storageRepository.get())
                    }
                    36 -> {
                        return RateUsUiUseCase((module as AppComponent).appConfigRepository.get())
                    }
                    37 -> {
                        return GetRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    38 -> {
                        return UpdateRecordingConfigUseCase((module as AppComponent).recordingConfigRepository.get())
                    }
                    39 -> {
                        return AddTagToRecordingUseCase((module as AppComponent).recordingsRepository.get())
                    }
                }
                // Any AppComponent index outside 0 to 39 lands here; for example, index 40 throws
                // AssertionError(40).
                throw AssertionError(this.index)
            }
        }
    }
}
