package com.ironsource.adqualitysdk.sdk.commands;

/** Shared scratch state of TimeSyncRecord's chained lookup string decoder. */
final class ChainDecodeState {
    static final Object lock = new Object();
    static int index;
    static int shift;
    static char current;
    static char previous;
    static int count;

    private ChainDecodeState() {
    }
}
