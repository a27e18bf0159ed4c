/*
 * Checks under Robolectric that ApiCompat's wrappers reach the platform's API 34 calls: a
 * JobScheduler scoped to a namespace, and visible line bounds on CursorAnchorInfo.
 */
package app.core.util

import android.app.job.JobScheduler
import android.graphics.Matrix
import android.graphics.RectF
import android.view.inputmethod.CursorAnchorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiCompatTest {
    @Test
    fun theApi34CallsReachThePlatform() {
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        // The returned scheduler reports the namespace it was scoped to.
        assertEquals("androidx.work.systemjobscheduler", ApiCompat.withNamespace(scheduler).namespace)

        val builder = CursorAnchorInfo.Builder().setMatrix(Matrix())
        ApiCompat.addVisibleLines(builder, 1f, 2f, 3f, 4f)
        // The four floats become one RectF in left, top, right, bottom order: 1, 2, 3, 4.
        assertEquals(listOf(RectF(1f, 2f, 3f, 4f)), builder.build().visibleLineBounds)
    }
}
