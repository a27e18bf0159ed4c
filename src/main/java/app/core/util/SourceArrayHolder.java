/*
 * A sources.Source that can also return an array of sources.Source.
 */
package app.core.util;

public interface SourceArrayHolder extends sources.Source {
    sources.Source[] getSources();
}
