package app.media;

/**
 * Where trace sections go; isEnabled() tells whether anything records them now.
 */
public interface LogWriter {
    boolean isEnabled();
}
