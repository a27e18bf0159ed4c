package com.ironsource.adqualitysdk.sdk.commands;

/**
 * Shared scratch state of the table-lookup string decoders (CommandHandler, JsonUtils,
 * OverlayManager), which spell its members differently. {@link #lock} and {@link #LOCK} are one
 * lock, so all of them take turns.
 */
final class DecodeState2 {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int length;
    static int charsLength;
    static int index;
    static int position;

    private DecodeState2() {
    }
}
