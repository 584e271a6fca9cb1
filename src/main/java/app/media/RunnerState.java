package app.media;

/**
 * What a compiled path is like.
 */
public interface RunnerState {
    /** Whether the path names a single value (no wildcard, deep scan or filter in it). */
    boolean isActive();
}
