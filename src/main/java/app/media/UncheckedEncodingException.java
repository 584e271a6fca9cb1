package app.media;

/**
 * An object that the encoder registry cannot encode, such as one whose class has no registered encoder.
 */
public final class UncheckedEncodingException extends RuntimeException {
    public UncheckedEncodingException(String message) {
        super(message);
    }
}
