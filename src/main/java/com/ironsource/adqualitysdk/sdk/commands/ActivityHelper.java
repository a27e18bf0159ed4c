package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.view.Window;

/** Hands a resumed activity's window root to the root-view tracker ({@link TouchHelper}). */
final class ActivityHelper {
    private ActivityHelper() {
    }

    static void handle(Activity activity) {
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            TouchHelper.getInstance().watch(window.getDecorView());
        }
    }
}
