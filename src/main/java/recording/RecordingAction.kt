package recording

/** The action CacheClearCoroutine performs once (nothing builds that coroutine). */
fun interface RecordingAction {
    fun perform()
}
