/*
 * Static bridges to two platform calls: one returns a JobScheduler scoped to a fixed namespace
 * string, the other adds one visible line's bounds to a CursorAnchorInfo builder.
 */
package app.core.util;

import android.app.job.JobScheduler;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class ApiCompat  {

    public static JobScheduler withNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    /**
     * The four bounds go to addVisibleLineBounds unchanged, in left, top, right, bottom order.
     */
    public static void addVisibleLines(CursorAnchorInfo.Builder builder, float l, float t, float r, float b) {
        builder.addVisibleLineBounds(l,t,r,b);
    }
}
