package app.media;

/**
 * Kind of a creation request: a style, a reference photo, or a remix of an earlier image.
 */
public enum ParcelableKind {
    STYLE,
    REFERENCE,
    REMIX
}
