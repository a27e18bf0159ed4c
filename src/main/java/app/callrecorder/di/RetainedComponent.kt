/*
 * Builds and holds the per-activity retained scope from the app component and the
 * SavedStateHandleHolder Hilt supplies. Hilt gets a Builder from AppComponent, must set the holder
 * and then calls build(). The finished component hands out one shared retained lifecycle and a
 * fresh activity component builder on each request.
 */
package app.callrecorder.di

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import inject.Provider

/**
 * Hilt's activity-retained component (ActivityRetainedCImpl): one per activity across
 * configuration changes, kept by ActivityRetainedComponentManager's view model. It builds the
 * activity components and holds the retained lifecycle that view model clears.
 */
class RetainedComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * DoubleCheck memoises the provider: the first get() creates the lifecycle and every later
     * get() returns that same instance, so listeners added to it and the clear from the retained
     * view model act on one object.
     */
    val activityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider<ActivityRetainedLifecycle>(Provider {
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                .provideActivityRetainedLifecycle()
        })

    /**
     * Goes through the memoised provider, so every caller sees the same lifecycle.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycleProvider.get()

    /**
     * Each call makes a new builder tied to this component, so every activity component built from
     * it shares appComponent and this retained scope.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityComponent.Builder(appComponent, this)

    /** What AppComponent.retainedComponentBuilder() hands Hilt. */
    class Builder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        // Stays null until Hilt calls savedStateHandleHolder; build() throws IllegalStateException
        // with the message if it is still unset.
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder =
            apply { savedStateHandleHolder = holder }

        override fun build(): ActivityRetainedComponent =
            RetainedComponent(appComponent, checkNotNull(savedStateHandleHolder) { "savedStateHandleHolder must be set" })
    }
}
