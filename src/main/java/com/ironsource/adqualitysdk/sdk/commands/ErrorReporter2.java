package com.ironsource.adqualitysdk.sdk.commands;

import android.util.Log;

/** A second error log facade (HmacSigner, JsonUtils): writes to the Android log. */
final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    static void log(String tag, String message) {
        Log.e(tag, message);
    }

    static void report(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
