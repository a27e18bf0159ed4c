package logging

import timber.log.Timber

/**
 * The app's logger. Every log line of the app, under each name it is called by (LoggerHolder,
 * LoggerProvider, app.logging, common, logs, P4.d_2, the package-level `logger`s), goes through
 * here to Timber, which hands it to the trees planted at that time.
 *
 * Most calls reach it with their message text gone and only the format arguments (or nothing)
 * left; those pass no message, and Timber drops a line that has neither message nor throwable.
 */
object Logger {
    /** A debug line with [message]. */
    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    /** A debug line without its message: only the format [args] it had, if any. */
    @JvmStatic
    fun log(vararg args: Any?) = Timber.d(null as String?, *args)

    /** A debug line without its message. */
    @JvmStatic
    fun debug() = Timber.d(null as String?)

    /** A warning line without its message. */
    @JvmStatic
    fun warn() = Timber.w(null as String?)

    /** An error line without its message. */
    @JvmStatic
    fun error() = Timber.e(null as String?)
}
