package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Application;

/** An activity lifecycle listener that {@link LifecycleRegistry} fans the app's events out to. */
public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
