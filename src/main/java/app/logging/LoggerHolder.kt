package app.logging

/** Holds the app's logger; callers read it both as `LoggerHolder.logger` and as `LoggerHolder.getLogger()`. */
object LoggerHolder {
    @JvmField
    val logger: logging.Logger = logging.Logger

    fun getLogger(): logging.Logger = logger
}
