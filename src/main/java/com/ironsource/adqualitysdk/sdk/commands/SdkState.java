package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;

/**
 * Whether the SDK is paused: it is while the app is in the background, as an
 * {@link ActivityLifecycleTracker} reports it (a pause once no activity event followed within
 * its delay, until the next resume).
 */
final class SdkState {
    private static SdkState state;
    private volatile boolean paused;

    private SdkState() {
        new ActivityLifecycleTracker(new ResumeCallback() {
            @Override
            public void onResume(Activity activity) {
                paused = false;
            }

            @Override
            public void onPause(Activity activity) {
                paused = true;
            }
        });
    }

    static synchronized SdkState getState() {
        if (state == null) {
            state = new SdkState();
        }
        return state;
    }

    boolean isPaused() {
        return paused;
    }
}
