package com.ironsource.adqualitysdk.sdk.commands;

/**
 * The SDK's services: its {@link Clock}, and tasks registered to work with them. A registered
 * task runs at once, on the caller's thread, with the clock as it is then.
 */
final class Services {
    private static Services instance;
    private final Clock clock = new Clock();

    private Services() {
    }

    static synchronized Services getInstance() {
        if (instance == null) {
            instance = new Services();
        }
        return instance;
    }

    void register(Task task) {
        task.run();
    }

    Clock getClock() {
        return clock;
    }
}
