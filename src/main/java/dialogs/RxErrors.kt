package dialogs

import io.reactivex.plugins.RxJavaPlugins

/** The RxJava 2 helper the rx operators call. */
object RxErrors {
    /** RxJavaPlugins.onError: an error that can no longer reach its observer goes to the global handler. */
    @JvmStatic
    fun reportError(t: Throwable) = RxJavaPlugins.onError(t)
}
