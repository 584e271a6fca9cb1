package app.media;

/**
 * The error codes of a codec setting that cannot be read.
 */
public enum CodecSettingError {
    INVALID_MODE
}
