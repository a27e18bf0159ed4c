package logs

/** The app's logger under the name a Java file imports (a typealias is invisible to Java). */
object Logger {
    @JvmStatic
    fun log(vararg args: Any?) = logging.Logger.log(*args)
}
