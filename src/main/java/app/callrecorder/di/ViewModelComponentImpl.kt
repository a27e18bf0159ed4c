package app.callrecorder.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
 * view model it creates and takes the view model's provider from [getHiltViewModelMap]. The
 * classes in [keys] are created here; any other class goes to the activity's default factory.
 */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> = mapOf(
        SettingsViewModel::class.java to javax.inject.Provider<ViewModel> {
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
            settingsui.SettingsViewModel(appComponent.recorderSettings.get())
        },
    )

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /** What the activity component hands Hilt's view model factories. */
    class Builder(
        private val appComponent: AppComponent,
        private val retainedComponent: RetainedComponent,
    ) : ViewModelComponentBuilder {
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
            apply { savedStateHandle = handle }

        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder =
            apply { viewModelLifecycle = lifecycle }

        override fun build(): ViewModelComponent = ViewModelComponentImpl(
            appComponent,
            retainedComponent,
            checkNotNull(savedStateHandle) { "savedStateHandle must be set" },
            checkNotNull(viewModelLifecycle) { "viewModelLifecycle must be set" },
        )
    }

    companion object {
        /** The view model classes getHiltViewModelMap() creates (Hilt's @HiltViewModel key set). */
        val keys: Map<Class<*>, Boolean> = mapOf(
            SettingsViewModel::class.java to true,
            settingsui.SettingsViewModel::class.java to true,
        )
    }
}
