/*
 * Exercises a set of independent helpers under Robolectric, with the main looper's clock driven by
 * hand. The helpers are an activity-lifecycle tracker that reports background and return after a
 * delay, and an overlay manager that lays an invisible view over started activities and keeps the
 * last touch. The rest are a prefix-keyed store, JSON and reflection utilities, an off-thread task
 * runner, and a bridge that wraps a WebView's clients so its own client runs before the app's. The
 * only state the tests share is the overlay manager's singleton and the main looper.
 */
package com.ironsource.adqualitysdk.sdk.commands

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdQualityCommandsTest {
    /**
     * The shadow is looked up on each access. Posted and delayed main-thread work runs only when
     * these tests idle the looper, which is what makes the tracker's delay measurable.
     */
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun trackerReportsPauseAfterItsDelayAndResumeAfterIt() {
        val events = mutableListOf<String>()
        val tracker = ActivityLifecycleTracker(object : ResumeCallback {
            override fun onResume(activity: Activity) { events += "resume" }
            override fun onPause(activity: Activity) { events += "pause" }
        })
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause()
        // After 499 ms nothing has been reported, and one more millisecond brings the pause, so
        // the pause report waits exactly 500 ms of looper time.
        mainLooper.idleFor(Duration.ofMillis(499))
        assertEquals(emptyList<String>(), events)
        mainLooper.idleFor(Duration.ofMillis(1))
        controller.resume()
        // No idling happens between resume and this check, so the return is reported at once,
        // unlike the pause.
        assertEquals(listOf("pause", "resume"), events)
        // Going to the background (paused, stopped, state saved) is reported after the delay, and so
        // is the return; an activity started within the delay cancels the report.
        controller.pause().stop().saveInstanceState(android.os.Bundle())
        mainLooper.idleFor(Duration.ofSeconds(1))
        controller.start().resume()
        assertEquals(listOf("pause", "resume", "pause", "resume"), events)
        controller.pause().stop().start().resume()
        mainLooper.idleFor(Duration.ofSeconds(1))
        // A stop followed by a restart within the delay adds no events, so the count stays at the
        // two pairs from before.
        assertEquals(4, events.size)
        tracker.unregister()
    }

    @Test
    fun overlayCoversAStartedActivityAndRecordsItsTouches() {
        val manager = OverlayManager.getInstance()
        // The manager is started before the activity is built, so the activity comes up already
        // covered.
        manager.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        mainLooper.idle()
        val root = activity.window.decorView as ViewGroup
        val overlay: View? = root.findViewById(160766228)
        assertNotNull(overlay)
        // Alpha 0 lets the overlay sit over the whole window without being seen.
        assertEquals(0f, overlay!!.alpha)

        // The arguments are down time 5, event time 7, action down, x 30, y 40 and meta state 0.
        // The assertion below reads each of them back from the manager's state.
        root.dispatchTouchEvent(MotionEvent.obtain(5L, 7L, MotionEvent.ACTION_DOWN, 30f, 40f, 0))
        mainLooper.idle()
        val touch = manager.state
        assertEquals(listOf(30L, 40L, 5L, 7L), listOf(touch.x.toLong(), touch.y.toLong(), touch.downTime, touch.eventTime))

        manager.release()
        // Release takes the overlay back out of the decor view.
        assertNull(root.findViewById(160766228))
    }

    @Test
    fun backgroundStorageKeepsValuesByKeyAndPrefix() {
        val storage = BackgroundStorage(ApplicationProvider.getApplicationContext(), "adq-test", "api-key")
        storage.put("event_1", "a")
        storage.put("event_2", "b")
        storage.put("other", "c")
        assertEquals("a", storage.get("event_1"))
        // The key "other" lacks the prefix, so only the two event_ entries are counted.
        assertEquals(2, storage.getCount("event_"))
        assertEquals(mapOf("event_1" to "a", "event_2" to "b"), storage.getValues("event_", 10))
        storage.remove("event_1")
        assertNull(storage.get("event_1"))
    }

    @Test
    fun jsonUtilsCopyMergeAndConvert() {
        val source = JSONObject().put("a", 1).put(JsonKeys.KEY, "k").put("list", JSONArray().put(1).put("x"))
        val copy = JsonUtils.copyJson(source)
        copy.put("a", 2)
        // Changing the copy leaves the source at 1, so the copy does not share its top-level
        // values with the source.
        assertEquals(1, source.getInt("a"))
        assertFalse(JsonUtils.copyJsonFiltered(source, true).has(JsonKeys.KEY))

        val target = JSONObject().put("a", 0).put("b", 2)
        JsonUtils.mergeJson(target, source, true)
        // The merge takes source's a = 1 over target's 0 and keeps target's own b = 2. With the
        // flag true, it does not bring JsonKeys.KEY across.
        assertEquals(listOf(1, 2, false), listOf(target.getInt("a"), target.getInt("b"), target.has(JsonKeys.KEY)))
        assertEquals(listOf<Any>(1, "x"), JsonUtils.toList<Any>(source.getJSONArray("list")))
        // Values are turned into strings, so the number 1 comes back as "1".
        assertEquals(mapOf("a" to "1", "key" to "k"), JsonUtils.toStringMap(JSONObject().put("a", 1).put("key", "k")))
    }

    @Test
    fun reflectHelperConstructsAndFindsMethodsByArguments() {
        // construct is given the parameter type explicitly, while newInstance on the next line
        // picks the constructor from its arguments alone.
        val built = ReflectHelper.construct(StringBuilder::class.java, listOf<Any>("ab"), String::class.java)
        assertEquals("ab", built.toString())
        assertEquals("xy", ReflectHelper.newInstance(StringBuilder::class.java, listOf<Any>("xy")).toString())
        // An Integer argument fits an int parameter; instance and static methods are both found.
        val substring = ReflectHelper.findMethod("abc", "substring", listOf<Any>(1))
        assertEquals("bc", substring.invoke("abc", 1))
        val valueOf = ReflectHelper.findMethod(String::class.java, "valueOf", listOf<Any>(true))
        assertEquals("true", valueOf.invoke(null, true))
        // A second lookup, with another String receiver and another Integer, returns the very same
        // Method object, so a found method is reused rather than searched for again.
        assertSame(substring, ReflectHelper.findMethod("zzz", "substring", listOf<Any>(2)))
    }

    @Test
    fun cryptoUtilsMergesListsAndRunsTasksOffThread() {
        // The result is compared as a set, so only its contents are checked: not the order and not
        // whether "b" appears once.
        assertEquals(setOf("a", "b", "c"), CryptoUtils.mergeLists(listOf("a", "b"), listOf("b", "c")).toSet())
        val ran = CountDownLatch(1)
        val caller = Thread.currentThread()
        var runner: Thread? = null
        CryptoUtils.runAsync(object : Task() {
            override fun runTask() {
                runner = Thread.currentThread()
                ran.countDown()
            }
        })
        // runner is written on the worker and read only after the latch opens, and the latch's
        // countDown/await pair makes that write visible here.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(runner !== caller)
    }

    @Test
    fun webViewBridgeWrapsTheWebViewClient() {
        val webView = WebView(ApplicationProvider.getApplicationContext())
        val finished = mutableListOf<String>()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) { finished += "app" }
        }
        val bridge = WebViewBridge(webView)
        bridge.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) { finished += "sdk" }
        })
        assertTrue(bridge.isHooked)
        // After hooking, the WebView's installed client is the bridge's listener, which holds both
        // the SDK's client and the app's earlier one.
        assertSame(webView.webViewClient, bridge.listener)
        webView.webViewClient.onPageFinished(webView, "https://example.test/")
        // The SDK's callback runs first, then the app's, so the app still gets every page-finished
        // call.
        assertEquals(listOf("sdk", "app"), finished)

        // The chrome client is wrapped the same way: progress goes to the SDK's client, then to the app's.
        val progress = mutableListOf<String>()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) { progress += "app $newProgress" }
        }
        bridge.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) { progress += "sdk $newProgress" }
        })
        webView.webChromeClient!!.onProgressChanged(webView, 40)
        assertEquals(listOf("sdk 40", "app 40"), progress)
    }

    @Test
    fun callsThatNeedTheEmptiedStringTablesThrow() {
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { HmacSigner.sign("value") }
        val record = TimeSyncRecord(1)
        // restore throws a string index error even on an empty JSON object.
        assertThrows(StringIndexOutOfBoundsException::class.java) { record.restore(JSONObject()) }
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            CryptoUtils.decrypt("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=", "password", "00".repeat(16), "00".repeat(16))
        }
        // The storage's worker thread is named by a block-cipher decode whose tables are missing.
        val storage = BackgroundStorage(ApplicationProvider.getApplicationContext(), "adq-test", "api-key")
        // getAsync throws on the calling thread itself, so the callback is never reached.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { storage.getAsync("k") { } }
    }
}
