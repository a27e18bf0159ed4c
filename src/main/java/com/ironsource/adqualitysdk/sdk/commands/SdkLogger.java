package com.ironsource.adqualitysdk.sdk.commands;

import android.util.Log;

/** OverlayManager's error log: writes to the Android log. */
final class SdkLogger {
    private SdkLogger() {
    }

    static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
