package com.ironsource.adqualitysdk.sdk.commands;

/** Shared scratch state of TimeSyncRecord's pair string decoders. */
final class BlockDecodeState {
    static final Object lock = new Object();
    static int index;

    private BlockDecodeState() {
    }
}
