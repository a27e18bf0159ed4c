package logging

/** Holds the app's [Logger] (services and receivers call `LoggerHolder.logger.log(..)`). */
object LoggerHolder {
    @JvmField
    val logger: Logger = Logger
}
