package com.ironsource.adqualitysdk.sdk.commands;

/** Shared scratch state of ReflectHelper.MethodKey's pair (square table) string decoder. */
final class PairDecodeState {
    static final Object lock = new Object();
    static int index;
    static char first;
    static char second;
    static int q1;
    static int r1;
    static int q2;
    static int r2;

    private PairDecodeState() {
    }
}
