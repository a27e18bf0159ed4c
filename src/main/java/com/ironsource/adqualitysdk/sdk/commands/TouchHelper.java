package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the window root views of resumed activities and tells its listeners when each is
 * attached to or detached from its window; a listener added later is told, on the main thread,
 * of the roots attached at that time. It starts {@link ActivityChecker} before it listens, so an
 * activity's state is known when its root is reported.
 */
final class TouchHelper {
    private static TouchHelper instance;
    private final List<ViewAttachListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<View, Boolean> roots = new WeakHashMap<>();

    private TouchHelper() {
        ActivityChecker.getInstance();
        LifecycleRegistry.getInstance().register(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The window is added to the window manager after onResume returns.
                MainThreadPoster.post(new ActivityTask(activity));
            }
        });
    }

    static synchronized TouchHelper getInstance() {
        if (instance == null) {
            instance = new TouchHelper();
        }
        return instance;
    }

    void add(final ViewAttachListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        MainThreadPoster.post(new Task2() {
            @Override
            public void run() {
                for (View root : attachedRoots()) {
                    if (listeners.contains(listener)) {
                        listener.onViewAttached(root);
                    }
                }
            }
        });
    }

    void remove(ViewAttachListener listener) {
        listeners.remove(listener);
    }

    /** Starts tracking a root view (once); reports it now if it is already attached. */
    void watch(View root) {
        synchronized (roots) {
            if (root == null || roots.containsKey(root)) {
                return;
            }
            roots.put(root, Boolean.TRUE);
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                for (ViewAttachListener listener : listeners) {
                    listener.onViewAttached(view);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                for (ViewAttachListener listener : listeners) {
                    listener.onViewDetached(view);
                }
            }
        });
        if (root.isAttachedToWindow()) {
            for (ViewAttachListener listener : listeners) {
                listener.onViewAttached(root);
            }
        }
    }

    private List<View> attachedRoots() {
        List<View> attached = new ArrayList<>();
        synchronized (roots) {
            for (View root : roots.keySet()) {
                if (root.isAttachedToWindow()) {
                    attached.add(root);
                }
            }
        }
        return attached;
    }
}
