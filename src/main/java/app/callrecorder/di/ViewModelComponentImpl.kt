/*
 * Creates the app's view models on request and hands them to Hilt's view model factory. Each entry
 * of getHiltViewModelMap is a lambda, so no view model or use case exists until Hilt calls get()
 * for the class it needs. Each call builds fresh use cases around the shared objects it fetches
 * from appComponent. The Builder collects the SavedStateHandle and ViewModelLifecycle, and both
 * must be set before build(). The handle is the one passed to PlayerViewModel and
 * RecordDetailViewModel. The companion's keys list names the same classes as the map.
 */
package app.callrecorder.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.calldetail.CallDetailViewModel
import app.callrecord.list.RecordDetailViewModel
import app.calls.CallViewModel
import app.domain.GetRecordByIdUseCase
import app.domain.ThemeUseCase
import app.domain.ads.InitAdUseCase
import app.domain.player.GetUseExternalPlayerUseCase
import app.domain.recordings.DeleteCallRecordUseCase
import app.domain.recordings.GetPagedRecordingsUseCase
import app.domain.recordings.UpdateCallRecordingsUseCase
import app.player.PlayerViewModel
import app.recording.ui.RecordingViewModel
import app.recording3.RecordingsViewModel
import app.storage.CleanStorageViewModel
import app.ui.screens.ThemeViewModel
import app.usecase.GetRecordingEnabledUseCase
import app.usecase.SetRecordingEnabledUseCase
import interval.GetCleanStorageIntervalUseCase
import interval.SaveCleanStorageIntervalUseCase
import storageinfo.CleanStorageWorkScheduler
import storageinfo.GetStorageInfoUseCase
import storageinfo.SetWorkManagerToCleanStorageUseCase
import appstate.CheckFirstLaunchUseCase
import appstate.GetThemeUseCase
import appstate.MarkAppAsLaunchedUseCase
import app.startup.SettingsViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import recording.SetRecordingSettingsUseCase
import security.GetPassCodeUseCase
import security.GetUseBiometricAuthUseCase
import security.SetUseBiometricAuthUseCase

/**
 * Hilt's view model component (ViewModelCImpl): Hilt's view model factory builds one for each
 * view model it creates and takes the view model's provider from [getHiltViewModelMap]: the app's
 * view models with their use cases. Any other class goes to the activity's default factory.
 */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * mapOf creates a new map on every call. Keys are the view model Class objects, so
     * app.startup.SettingsViewModel and settingsui.SettingsViewModel are separate entries even
     * though their simple names match.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> = mapOf(
        SettingsViewModel::class.java to javax.inject.Provider<ViewModel> {
            // One settings store is fetched here and shared by all seven use cases of this view
            // model.
            val settings = appComponent.recorderSettings.get()
            SettingsViewModel(
                GetThemeUseCase(settings),
                GetUseBiometricAuthUseCase(settings),
                CheckFirstLaunchUseCase(settings),
                MarkAppAsLaunchedUseCase(settings),
                GetPassCodeUseCase(settings),
                SetUseBiometricAuthUseCase(settings),
                SetRecordingSettingsUseCase(settings),
            )
        },
        settingsui.SettingsViewModel::class.java to javax.inject.Provider<ViewModel> {
            // The fully qualified name keeps this class apart from the app.startup
            // SettingsViewModel imported above.
            settingsui.SettingsViewModel(appComponent.recorderSettings.get())
        },
        RecordingViewModel::class.java to javax.inject.Provider<ViewModel> {
            val settings = appComponent.recorderSettings.get()
            RecordingViewModel(GetRecordingEnabledUseCase(settings), SetRecordingEnabledUseCase(settings))
        },
        RecordingsViewModel::class.java to javax.inject.Provider<ViewModel> {
            // The repository is fetched once and shared by three use cases, while the settings
            // store and the ads repository are fetched separately.
            val recordings = appComponent.recordingsRepository.get()
            RecordingsViewModel(
                GetPagedRecordingsUseCase(recordings),
                GetUseExternalPlayerUseCase(appComponent.recorderSettings.get()),
                UpdateCallRecordingsUseCase(recordings),
                DeleteCallRecordUseCase(recordings),
                InitAdUseCase(appComponent.adsRepository.get()),
            )
        },
        PlayerViewModel::class.java to javax.inject.Provider<ViewModel> {
            // Receives this component's savedStateHandle, the handle Hilt passed to the Builder
            // for the view model being created.
            PlayerViewModel(savedStateHandle, GetRecordByIdUseCase(appComponent.recordingsRepository.get()))
        },
        RecordDetailViewModel::class.java to javax.inject.Provider<ViewModel> {
            // Uses the same handle and record lookup as PlayerViewModel, each with its own new
            // GetRecordByIdUseCase.
            RecordDetailViewModel(savedStateHandle, GetRecordByIdUseCase(appComponent.recordingsRepository.get()))
        },
        CallViewModel::class.java to javax.inject.Provider<ViewModel> {
            CallViewModel(UpdateCallRecordingsUseCase(appComponent.recordingsRepository.get()))
        },
        CallDetailViewModel::class.java to javax.inject.Provider<ViewModel> {
            CallDetailViewModel(UpdateCallRecordingsUseCase(appComponent.recordingsRepository.get()))
        },
        ThemeViewModel::class.java to javax.inject.Provider<ViewModel> {
            ThemeViewModel(ThemeUseCase(appComponent.recorderSettings.get()))
        },
        CleanStorageViewModel::class.java to javax.inject.Provider<ViewModel> {
            // One settings store feeds the two interval use cases and the work scheduler.
            val settings = appComponent.recorderSettings.get()
            // The scheduler takes the module's context with !!, so a null context throws
            // NullPointerException while this view model is being built.
            CleanStorageViewModel(
                GetStorageInfoUseCase(appComponent.storageRepository.get()),
                GetCleanStorageIntervalUseCase(settings),
                SaveCleanStorageIntervalUseCase(settings),
                SetWorkManagerToCleanStorageUseCase(CleanStorageWorkScheduler(appComponent.appModule.context!!, settings)),
            )
        },
    )

    /**
     * No view model here uses assisted injection, so the assisted map is always empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** What the activity component hands Hilt's view model factories. */
    class Builder(
        private val appComponent: AppComponent,
        private val retainedComponent: RetainedComponent,
    ) : ViewModelComponentBuilder {
        // Null until Hilt calls savedStateHandle; build() refuses to run without it.
        private var savedStateHandle: SavedStateHandle? = null
        // Null until Hilt calls viewModelLifecycle; build() refuses to run without it.
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
            apply { savedStateHandle = handle }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder =
            apply { viewModelLifecycle = lifecycle }

        // The two setters can be called in either order. Only their presence is checked, and each
        // missing value throws IllegalStateException with its own message.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(
            appComponent,
            retainedComponent,
            checkNotNull(savedStateHandle) { "savedStateHandle must be set" },
            checkNotNull(viewModelLifecycle) { "viewModelLifecycle must be set" },
        )
    }

    /**
     * The ten classes are written out separately from getHiltViewModelMap's ten keys. A view model
     * added to one list has to be added to the other for the two to stay in step.
     */
    companion object {
        /** The view model classes getHiltViewModelMap() creates (Hilt's @HiltViewModel key set). */
        val keys: Map<Class<*>, Boolean> = listOf(
            SettingsViewModel::class.java, settingsui.SettingsViewModel::class.java, RecordingViewModel::class.java,
            RecordingsViewModel::class.java, PlayerViewModel::class.java, RecordDetailViewModel::class.java,
            CallViewModel::class.java, CallDetailViewModel::class.java, ThemeViewModel::class.java,
            CleanStorageViewModel::class.java,
        ).associateWith { true }
    }
}
