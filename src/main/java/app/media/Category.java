package app.media;

/**
 * Categories that settings are grouped under: the default and limited modes, and ten ordered
 * categories looked up by name.
 */
public enum Category {
    DEFAULT,
    LIMITED,
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH,
    EIGHTH,
    NINTH,
    TENTH,
}
