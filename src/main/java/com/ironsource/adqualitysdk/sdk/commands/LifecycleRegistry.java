/*
 * Keeps one registry for the whole process, and its listener list survives a change of
 * Application: attach moves only the single callback registration, never the listeners. All
 * getInstance calls share the class lock, so creation and re-attachment never overlap.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's process-wide activity lifecycle fan-out: registered once with the Application, it
 * passes every event to its listeners in the order they were registered. No caller hands it a
 * Context, so it finds the Application through ActivityThread.currentApplication(); each
 * getInstance() registers it again if the Application it is on is not the current one.
 */
public final class LifecycleRegistry implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily under getInstance's class lock, and read only there.
     */
    private static LifecycleRegistry instance;
    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot: a listener added or removed during
     * an event, even by that event's own listener, is affected only from the next event on.
     */
    private final List<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The Application this is registered with; null until the first attach that finds one, and
     * kept so the old registration can be removed.
     */
    private Application application;

    private LifecycleRegistry() {
    }

    public static synchronized LifecycleRegistry getInstance() {
        if (instance == null) {
            instance = new LifecycleRegistry();
        }
        // Runs on every call, not only the first, so a call made after currentApplication() first
        // returned null still gets the registry registered.
        instance.attach();
        return instance;
    }

    public void register(ActivityLifecycleListener listener) {
        // A null or already registered listener is ignored, so each listener hears an event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActivityLifecycleListener listener) {
        listeners.remove(listener);
    }

    private void attach() {
        Application current = currentApplication();
        if (current != null && current != application) {
            // Unregistering from the old Application first keeps this from receiving that
            // Application's events as well as the new one's.
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            current.registerActivityLifecycleCallbacks(this);
            application = current;
        }
    }

    private static Application currentApplication() {
        try {
            // currentApplication is reached by reflection on a platform class, so any failure
            // yields null and the registration stays as it was.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Listeners are called in registration order on whatever thread Android delivers the
        // callback on.
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
