package app.media;

/** How an encoder is fed: through an input surface that it creates, or through input buffers. */
public enum CodecType {
    SURFACE_INPUT,
    BUFFER_INPUT
}
