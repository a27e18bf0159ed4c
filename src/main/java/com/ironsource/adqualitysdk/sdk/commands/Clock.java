package com.ironsource.adqualitysdk.sdk.commands;

import android.os.Build;
import android.os.SystemClock;

/**
 * The SDK's clock: the device's wall-clock time, the time it was made (the base), and the synced
 * time, which is the device's network time (API 33 and up) or 0 when there is none.
 */
final class Clock {
    private final long baseTime = System.currentTimeMillis();

    long getSyncTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                return SystemClock.currentNetworkTimeClock().millis();
            } catch (RuntimeException notSynced) {
                return 0L;
            }
        }
        return 0L;
    }

    long getNow() {
        return System.currentTimeMillis();
    }

    long getBaseTime() {
        return baseTime;
    }
}
