package dispatch

/** R8 name of kotlinx.coroutines.CoroutineScope. */
typealias x_2 = kotlinx.coroutines.CoroutineScope
