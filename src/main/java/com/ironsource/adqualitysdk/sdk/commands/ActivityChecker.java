/*
 * Tracks each activity's lifecycle level in a weak map fed by callbacks, registered when the
 * single instance is first requested. Created or stopped sets 1, started or paused sets 2, resumed
 * sets 3, and destroyed removes the entry. Queries read that level, treating an activity with no
 * entry, or null, as 0.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Knows each activity's lifecycle state from the events it has seen since it was made: in the
 * foreground while resumed, running while started (visible) and not yet stopped.
 */
final class ActivityChecker {
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;
    private static ActivityChecker instance;
    /**
     * Weak keys mean this map alone does not keep an activity in memory.
     */
    private final Map<Activity, Integer> states = new WeakHashMap<>();

    private ActivityChecker() {
        LifecycleRegistry.getInstance().register(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                setState(activity, CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setState(activity, STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setState(activity, RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                setState(activity, STARTED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                setState(activity, CREATED);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                setState(activity, 0);
            }
        });
    }

    static synchronized ActivityChecker getInstance() {
        // Created under the class lock, so the callbacks are registered at most once.
        if (instance == null) {
            instance = new ActivityChecker();
        }
        return instance;
    }

    boolean isForeground(Activity activity) {
        return state(activity) == RESUMED;
    }

    boolean isRunning(Activity activity) {
        // Started or resumed counts as running; a paused activity is back at 2 and still counts,
        // while a stopped one at 1 does not.
        return state(activity) >= STARTED;
    }

    private synchronized void setState(Activity activity, int state) {
        // Removing instead of storing 0 keeps the map small; state() returns 0 for a missing entry
        // either way.
        if (state == 0) {
            states.remove(activity);
        } else {
            states.put(activity, state);
        }
    }

    private synchronized int state(Activity activity) {
        Integer state = activity != null ? states.get(activity) : null;
        return state != null ? state : 0;
    }
}
