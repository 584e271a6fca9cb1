package app.media;

/** The scope a resource key belongs to; DEFAULT is the one a plain key takes. */
public enum ResourceScope {
    DEFAULT
}
