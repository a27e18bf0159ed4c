package com.ironsource.adqualitysdk.sdk.commands;

/** The SDK's plain Runnable base: posted to Handlers and to {@link MainThreadPoster}. */
public abstract class Task2 implements Runnable {
    public Task2() {
    }
}
