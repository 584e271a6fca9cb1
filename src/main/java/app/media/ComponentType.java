package app.media;

/**
 * Kind of a generated image: a plain one, or one made from a photo in one of its shapes. Editing is
 * offered only for the first, STANDARD.
 */
public enum ComponentType {
    STANDARD,
    PHOTO,
    PHOTO_WIDE,
    PHOTO_ALT,
    PHOTO_TALL
}
