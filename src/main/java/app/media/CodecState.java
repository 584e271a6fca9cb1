package app.media;

/** Where a CodecWrapper's codec is in its life. */
public enum CodecState {
    CONFIGURED,
    STARTED,
    STOPPED,
    RELEASED
}
