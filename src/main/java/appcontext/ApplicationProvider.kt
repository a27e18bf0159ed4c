/*
 * Passes Hilt's application-context module to its generated factory method and returns the
 * Application it provides; nothing else happens here.
 */
package appcontext

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory

/** Hilt's @Provides Application of the application context module. */
object ApplicationProvider {
    fun provide(module: ApplicationContextModule): Application =
        ApplicationContextModule_ProvideApplicationFactory.provideApplication(module)
}
