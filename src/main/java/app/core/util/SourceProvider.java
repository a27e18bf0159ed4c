/*
 * Contract that yields a sources.Source for a given ActivityComponent.
 */
package app.core.util;

import components.ActivityComponent;

public interface SourceProvider {
    sources.Source provide(ActivityComponent backStackEntry);
}
