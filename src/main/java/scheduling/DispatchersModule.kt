package scheduling

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** `Dispatchers.Main` under this module's name. */
object DispatchersModule {
    val main: MainCoroutineDispatcher get() = Dispatchers.Main
}
