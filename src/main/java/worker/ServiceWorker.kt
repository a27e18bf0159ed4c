package worker

/** A library receiver's owner told of each broadcast (GenericReceiver kind 2). */
fun interface ServiceWorker {
    fun handleBroadcast()
}
