package polis.app.callrecorder

import android.app.Application
import app.callrecorder.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application, named in the manifest. It holds the application component, which the
 * receivers, services and activities reach through Hilt's component managers.
 */
class CallRecorderApplication : Application(), GeneratedComponentManager<Any> {
    val appComponent: AppComponent by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = appComponent
}
