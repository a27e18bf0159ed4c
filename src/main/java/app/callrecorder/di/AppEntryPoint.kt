package app.callrecorder.di

/** DeviceBootReceiver's generated injector: the application component serves it. */
interface AppEntryPoint
