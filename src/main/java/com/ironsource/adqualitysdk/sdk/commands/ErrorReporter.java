package com.ironsource.adqualitysdk.sdk.commands;

import android.util.Log;

/** The SDK's error log: writes the message and the error, if any, to the Android log. */
final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Every caller passes false for flag; what true did is not in this tree. */
    static void report(String tag, String message, Throwable error, boolean flag) {
        Log.e(tag, message, error);
    }
}
