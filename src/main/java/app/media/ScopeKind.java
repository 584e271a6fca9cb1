package app.media;

/**
 * Options of a path read.
 */
public enum ScopeKind {
    /** A path that names one value and finds none gives null instead of failing. */
    ALLOW_EMPTY
}
