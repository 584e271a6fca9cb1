package app.media;

/** The media category a resource key is filed under; DEFAULT is the one a plain key takes. */
public enum MediaCategory {
    DEFAULT
}
