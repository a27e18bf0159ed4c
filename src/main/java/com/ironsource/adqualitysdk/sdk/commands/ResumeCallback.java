package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;

/** Told by ActivityLifecycleTracker when the app pauses (after its delay) and resumes again. */
public interface ResumeCallback {
    void onResume(Activity activity);

    void onPause(Activity activity);
}
