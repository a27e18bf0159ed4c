package app.calls

import app.paging.DispatchSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatchConfig(
    val source: DispatchSource,
) {

    /**
     * Work configured here always runs on the IO dispatcher, whatever the source.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

}
