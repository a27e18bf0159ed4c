package app.callrecorder.di

import android.app.Service
import app.recording2.LoaderComponentBuilder
import app.recording2.ServiceComponentBuilder
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.internal.GeneratedComponent

/** The component Hilt builds for a service; the services take their parts from appComponent. */
class ServiceEntryPoint(val appComponent: AppComponent, val service: Service) :
    ServiceComponent,
    GeneratedComponent,
    ServiceComponentBuilder,
    LoaderComponentBuilder
