package com.ironsource.adqualitysdk.sdk.commands;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread's looper; it always posts, even from the main thread. */
final class MainThreadPoster {
    private MainThreadPoster() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
