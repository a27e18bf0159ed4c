package sources;

/** The source that app.core.util's SourceProvider and SourceArrayHolder hand out; no caller reads a member of it. */
public interface Source {
}
