package app.callrecorder.di

import android.content.Context
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/** The application context the module was created with (Hilt's @ApplicationContext binding). */
val ApplicationContextModule.context: Context?
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
