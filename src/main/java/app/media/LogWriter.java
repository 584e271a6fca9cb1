package app.media;

/**
 * Where trace sections go; isEnabled() tells whether anything records them now.
 */
public interface LogWriter {
    boolean isEnabled();

    /** Begins a named section. */
    void beginSection(String name);

    /** Ends the innermost open section. */
    void endSection();
}
