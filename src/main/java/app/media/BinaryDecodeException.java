package app.media;

/**
 * A value in a BinaryCodec buffer that cannot be read: an unknown type code, a cut-off value or
 * text that cannot be decoded.
 */
public final class BinaryDecodeException extends Exception {
    public BinaryDecodeException(String message) {
        super(message);
    }
}
