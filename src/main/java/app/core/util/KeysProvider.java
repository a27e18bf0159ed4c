/*
 * Contract for anything that can report its keys as a raw Set.
 */
package app.core.util;

import java.util.Set;

public interface KeysProvider {
    Set keys();
}
