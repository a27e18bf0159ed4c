package passcode

import io.reactivex.exceptions.Exceptions

/**
 * An R8-merged holder. Members so far: the RxJava 2 helper the rx operators call under this name.
 */
object PasscodeLayout {
    /** RxJava 2's Exceptions.throwIfFatal: rethrows VirtualMachineError, ThreadDeath and LinkageError. */
    @JvmStatic
    fun rethrowIfFatal(t: Throwable) = Exceptions.throwIfFatal(t)
}
