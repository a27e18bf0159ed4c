package dialogs

import io.reactivex.plugins.RxJavaPlugins

/**
 * An R8-merged holder. Members so far: the RxJava 2 helper the rx operators call under this name.
 */
object RecordingDialog {
    /** RxJavaPlugins.onError: an error that can no longer reach its observer goes to the global handler. */
    @JvmStatic
    fun reportError(t: Throwable) = RxJavaPlugins.onError(t)
}
