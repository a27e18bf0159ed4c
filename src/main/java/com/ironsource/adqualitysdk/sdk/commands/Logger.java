package com.ironsource.adqualitysdk.sdk.commands;

import android.util.Log;

/** ReflectHelper's log: writes the message and the error, if any, to the Android log. */
final class Logger {
    private Logger() {
    }

    static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
