/*
 * Turns the stream of activity lifecycle events into debounced pause and resume reports for a
 * ResumeCallback. A pause only arms a 500 ms task on a main-looper Handler, and created, started,
 * resumed and destroyed events clear that queue, so moving between activities reports nothing.
 * When the task does run it sets the paused flag and calls onPause. The next resume clears the
 * flag and calls onResume once. The constructor registers the listener at once, and unregister
 * detaches it.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleTracker {
    private ResumeCallback callback;
    private Handler handler;
    private ActivityLifecycleListener lifecycleListener;
    /**
     * Set only by the delayed pause task and cleared only by handleResume, so onResume is reported
     * only after an onPause.
     */
    private boolean paused = false;

    public ActivityLifecycleTracker(ResumeCallback resumeCallback) {
        final ActivityLifecycleTracker activityLifecycleTracker = this;
        this.callback = resumeCallback;
        // Bound to the main looper so the pause task runs on the main thread. This handler belongs
        // to this tracker alone, so clearing all of its callbacks only drops this tracker's
        // pending pause.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleListener = new ActivityLifecycleAdapter() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityLifecycleTracker.cancelPending(activityLifecycleTracker);
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                ActivityLifecycleTracker.cancelPending(activityLifecycleTracker);
            }

            @Override
            public final void onActivityPaused(Activity activity) {
                ActivityLifecycleTracker.schedulePause(activityLifecycleTracker, activity);
            }

            @Override
            public final void onActivityResumed(Activity activity) {
                ActivityLifecycleTracker.handleResume(activityLifecycleTracker, activity);
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                // Saved while going to the background: the pending pause stands.
            }

            @Override
            public final void onActivityStarted(Activity activity) {
                ActivityLifecycleTracker.cancelPending(activityLifecycleTracker);
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                // A stop follows the pause when the app goes to the background: the pending pause
                // stands.
            }
        };
        LifecycleRegistry.getInstance().register(this.lifecycleListener);
    }

    public static void cancelPending(ActivityLifecycleTracker activityLifecycleTracker) {
        activityLifecycleTracker.handler.removeCallbacksAndMessages(null);
    }

    public static boolean markPaused(ActivityLifecycleTracker activityLifecycleTracker) {
        activityLifecycleTracker.paused = true;
        return true;
    }

    public static ResumeCallback getCallback(ActivityLifecycleTracker activityLifecycleTracker) {
        return activityLifecycleTracker.callback;
    }

    public static void handleResume(ActivityLifecycleTracker activityLifecycleTracker, Activity activity) {
        if (activityLifecycleTracker.paused) {
            activityLifecycleTracker.paused = false;
            ResumeCallback resumeCallback = activityLifecycleTracker.callback;
            if (resumeCallback != null) {
                resumeCallback.onResume(activity);
            }
        }
        // This runs whether or not a resume was reported. Example: A pauses at 0 ms and B resumes
        // at 100 ms; paused is still false, so nothing is reported and A's pause task is removed
        // before it fires.
        activityLifecycleTracker.handler.removeCallbacksAndMessages(null);
    }

    public final void unregister() {
        this.handler.removeCallbacksAndMessages(null);
        if (this.lifecycleListener != null) {
            LifecycleRegistry.getInstance().unregister(this.lifecycleListener);
            // Once this is null, a repeated unregister call only clears the handler again.
            this.lifecycleListener = null;
        }
    }

    // The pause is reported only if no activity is created, started, resumed or destroyed within
    // 500 ms.
    public static void schedulePause(final ActivityLifecycleTracker activityLifecycleTracker, final Activity activity) {
        // Example: the user leaves the app at 0 ms and the stop that follows arms nothing. At 500
        // ms the task sets paused and reports onPause with the paused activity, and a later resume
        // reports onResume.
        activityLifecycleTracker.handler.postDelayed(new Task() {
            @Override
            public final void runTask() {
                ActivityLifecycleTracker.markPaused(activityLifecycleTracker);
                // If the callback is null there is no report, but the flag is still set.
                if (ActivityLifecycleTracker.getCallback(activityLifecycleTracker) != null) {
                    ActivityLifecycleTracker.getCallback(activityLifecycleTracker).onPause(activity);
                }
            }
        }, 500L);
    }
}
