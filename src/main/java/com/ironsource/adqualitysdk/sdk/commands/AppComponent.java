package com.ironsource.adqualitysdk.sdk.commands;

/** Shared scratch state of ReflectHelper's string decoder. */
final class AppComponent {
    static final Object lock = new Object();
    static int index;

    private AppComponent() {
    }
}
