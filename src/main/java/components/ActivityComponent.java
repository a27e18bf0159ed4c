package components;

/**
 * The back stack entry that app.core.util's ResultFactory and SourceProvider take; no caller
 * reads a member of it.
 */
public interface ActivityComponent {
}
