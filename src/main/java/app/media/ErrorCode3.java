package app.media;

/**
 * The error codes of a codec setting that cannot be read.
 */
public enum ErrorCode3 {
    INVALID_MODE
}
