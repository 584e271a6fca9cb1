package app.media;

/** Where a camera faces: the back, the front, an external camera, or not known. */
public enum Kind {
    BACK,
    FRONT,
    EXTERNAL,
    UNKNOWN
}
