package app.recording2

/** PhoneCallReceiver's generated injector: the application component serves it. */
interface ReceiverEntryPoint

/** CallRecorderService's generated injector: the service component serves it. */
interface ServiceComponentBuilder

/** RecordingLoaderFromHelperService's generated injector: the service component serves it. */
interface LoaderComponentBuilder
