/*
 * Contract that builds an untyped result from an ActivityComponent and a raw list of steps.
 */
package app.core.util;

import components.ActivityComponent;

import java.util.ArrayList;

public interface ResultFactory {
    Object build(ActivityComponent backStackEntry, ArrayList steps);
}
