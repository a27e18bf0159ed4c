package com.ironsource.adqualitysdk.sdk.commands;

/**
 * A Runnable of the SDK, met under two overrides: tasks posted to a Handler or an Executor
 * override {@link #runTask()} (ActivityLifecycleTracker), tasks registered with {@link Services}
 * override {@link #execute()} (TimeSyncRecord). {@link #run()} calls runTask(), which by default
 * calls execute(), so whichever of the two a task overrides is what runs, from either entry.
 */
public abstract class Task implements Runnable {
    @Override
    public void run() {
        runTask();
    }

    public void runTask() {
        execute();
    }

    public void execute() {
    }
}
