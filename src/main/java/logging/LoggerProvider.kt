package logging

/** Provides the app's [Logger] (CleanStorageWorker and MainActivity call `LoggerProvider.logger.log()`). */
object LoggerProvider {
    @JvmField
    val logger: Logger = Logger
}
