package passcode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.reactivex.exceptions.Exceptions

/**
 * An R8-merged holder: the RxJava 2 helper the rx operators call under this name, and the screen
 * MainActivity shows while the lock state is not known yet.
 */
object PasscodeLayout {
    /** RxJava 2's Exceptions.throwIfFatal: rethrows VirtualMachineError, ThreadDeath and LinkageError. */
    @JvmStatic
    fun rethrowIfFatal(t: Throwable) = Exceptions.throwIfFatal(t)

    /** While the stored pass code is still being read: a progress indicator in the middle. */
    @Composable
    fun show() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
