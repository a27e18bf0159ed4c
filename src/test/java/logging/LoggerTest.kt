package logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class LoggerTest {
    private val lines = mutableListOf<Pair<Int, String>>()

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun logLinesReachThePlantedTimberTree() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += priority to message
            }
        })

        LoggerHolder.logger.log("onStartCommand: CallState=1")

        // 3 is android.util.Log.DEBUG.
        assertEquals(listOf(3 to "onStartCommand: CallState=1"), lines)
    }
}
