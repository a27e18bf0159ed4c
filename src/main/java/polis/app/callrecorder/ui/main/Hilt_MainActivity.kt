/*
 * Wires dependency injection into MainActivity. It lazily creates one ActivityComponentManager and
 * injects the subclass once, when a context first becomes available. ViewModel creation is routed
 * through a factory taken from that component. A SavedStateHandleHolder is kept in step with the
 * activity's lifecycle from onCreate to onDestroy.
 */
package polis.app.callrecorder.ui.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

abstract class Hilt_MainActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile together with componentLock lets the double-checked creation in componentManager()
     * hand a fully built manager to other threads.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag limits injection to a single run even if the listener fires again; the cast
            // assumes this instance is a MainActivity.
            if (!injected) {
                injected = true
                (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(
                    UnsafeCasts.unsafeCast<MainActivity>(this)
                )
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(
            this, super.defaultViewModelProviderFactory)
    }

    override fun generatedComponent(): Any =
        componentManager().generatedComponent()

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is fetched only when the application provides the generated component; if the
        // holder is invalid, it receives the default ViewModel creation extras.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holder on destroy releases it; it stays null if onCreate skipped the branch
        // above.
        savedStateHandleHolder?.clear()
    }
}
