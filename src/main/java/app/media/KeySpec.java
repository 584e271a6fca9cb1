package app.media;

/**
 * A key whose value falls back to getDefault() when none is stored under it.
 */
public interface KeySpec {
    Object getDefault();
}
