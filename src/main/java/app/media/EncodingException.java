package app.media;

/**
 * A value that cannot be encoded: a CBOR item nested too deep, or an object that ObjectSerializer has no encoder for.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
