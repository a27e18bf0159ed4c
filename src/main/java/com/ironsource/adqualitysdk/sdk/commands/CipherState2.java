package com.ironsource.adqualitysdk.sdk.commands;

/** Shared scratch state of CommandHandler's key-stream string decoder. */
final class CipherState2 {
    static final Object lock = new Object();
    static int position;
    static char lastChar;

    private CipherState2() {
    }
}
