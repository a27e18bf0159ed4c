package com.ironsource.adqualitysdk.sdk.commands;

/**
 * Shared scratch state of the shift and key-stream string decoders (HmacSigner, OverlayManager's
 * layout listener), which spell its members differently; {@link #lock} and {@link #LOCK} are one
 * lock.
 */
final class CipherState {
    static final Object lock = new Object();
    static final Object LOCK = lock;
    static int index;
    static char value;
    static int shift;
    static char current;

    private CipherState() {
    }
}
