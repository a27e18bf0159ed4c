/*
 * Holds a value through a SoftReference and rebuilds it from the caller's factory whenever the
 * reference has been cleared, keeping the new value for later calls.
 */
package app.core.util;

import java.lang.ref.SoftReference;

public final class LazyValue {

    public volatile SoftReference reference;

    /**
     * Synchronized, so two callers that both find the reference cleared run one after the other,
     * and the second gets the value the first stored.
     */
    public final synchronized Object getOrCreate(kotlin.jvm.functions.Function0 factory) {
        Object value = reference.get();
        if (value != null) {
            return value;
        }
        value = factory.invoke();
        reference = new SoftReference<>(value);
        return value;
    }
}
