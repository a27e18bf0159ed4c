package app.callrecorder.di

import android.app.Activity
import billing.BillingManager
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import inject.Provider
import polis.app.callrecorder.ui.main.Hilt_MainActivity
import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.main.MainActivity_GeneratedInjector
import purchase.BillingStatusUseCase
import purchase.PurchaseUseCase

/**
 * Hilt's activity component (ActivityCImpl) for MainActivity: ProviderFactory kind 0 builds its
 * bindings. The activity's BillingManager is activity-scoped: one per component, shared by the
 * activity's subscription use case and the billing use cases. It injects MainActivity and gives
 * Hilt's view model factories their keys and view model component builder.
 */
class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val activity: Hilt_MainActivity,
) : dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent,
    MainActivity_GeneratedInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    val billingStatusUseCaseProvider: Provider<BillingStatusUseCase> = switching(0)
    val billingManagerProvider: Provider<BillingManager> =
        DoubleCheck.provider<BillingManager>(switching<BillingManager>(1))
    val purchaseUseCaseProvider: Provider<PurchaseUseCase> = switching(2)

    /** ProviderFactory's activity-scope branch [index] as a typed provider. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> switching(index: Int): Provider<T> = ProviderFactory(this, index, 0) as Provider<T>

    override fun injectMainActivity(activity: MainActivity) {
        activity.callRecNotification = appComponent.notificationHelper.get()
        activity.getSubscriptionUseCase = billingStatusUseCaseProvider.get()
        activity.settingsStore = appComponent.recorderSettings.get()
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())

    override fun getViewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponentImpl.keys

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        ViewModelComponentImpl.Builder(appComponent, retainedComponent)

    /** What RetainedComponent.activityComponentBuilder() hands Hilt's ActivityComponentManager. */
    class Builder(
        private val appComponent: AppComponent,
        private val retainedComponent: RetainedComponent,
    ) : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        /** Only MainActivity is a Hilt activity here; any other activity fails the cast. */
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            ActivityComponent(appComponent, retainedComponent, checkNotNull(activity) { "activity must be set" } as Hilt_MainActivity)
    }
}
