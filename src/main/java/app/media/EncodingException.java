package app.media;

/**
 * A CBOR item that cannot be encoded, such as one nested too deep.
 */
public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
