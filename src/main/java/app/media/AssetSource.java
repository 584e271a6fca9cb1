package app.media;

/** Where an AR effect's model comes from: the default set, or one of the named model kinds. */
public enum AssetSource {
    DEFAULT,
    FACE_TRACKER,
    FACE_EXPRESSION,
    SEGMENTATION,
    FACE_FITTING,
    LEGACY,
    SECONDARY,
    FALLBACK
}
