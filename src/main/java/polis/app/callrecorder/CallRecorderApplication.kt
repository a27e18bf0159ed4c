package polis.app.callrecorder

import android.app.Application
import androidx.work.Configuration
import app.callrecorder.di.AppComponent
import app.callrecorder.di.AppWorkerFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application, named in the manifest. It holds the application component, which the
 * receivers, services and activities reach through Hilt's component managers, and hands
 * WorkManager the factory that creates the workers from it.
 */
class CallRecorderApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    val appComponent: AppComponent by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = appComponent

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(AppWorkerFactory(appComponent)).build()
}
