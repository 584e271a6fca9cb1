package app.media;

/**
 * A value in a BinaryCodec buffer that cannot be read: an unknown type code, a cut-off value or
 * text that cannot be decoded.
 */
public final class DecodeException2 extends Exception {
    public DecodeException2(String message) {
        super(message);
    }
}
