package app.media;

/**
 * A CBOR item that is not of the kind that its reader expects.
 */
public final class CborException extends Exception {
    public CborException(String message) {
        super(message);
    }
}
