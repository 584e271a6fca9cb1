package app.media;

/**
 * The kind of a peer cache entry: one of the two link slots, or its state.
 */
public enum CacheKind {
    PRIMARY,
    SECONDARY,
    IDLE,
    CLOSED,
    FAILED
}
