package app.media;

/**
 * The kinds of error that the media code's renderers, zoom and export steps report.
 */
public enum ErrorKind {
    DEFAULT,
    FAILURE,
    CONFIGURATION,
    BAD_SCALE,
    BAD_ZOOM,
    TRACK_SEGMENT,
    NOT_VISIBLE,
    MISSING_SURFACE,
    SURFACE_ALREADY_ATTACHED,
    SURFACE_CHANGED,
    NO_PROGRAM_CACHE,
    NO_TEXTURE,
    NO_FRAME_SIZE,
    NO_TARGET_SIZE,
    INVALID_FRAME_SIZE,
    INVALID_TARGET_SIZE
}
