package app.media;

/**
 * Raised when a value can't be read or is not of the kind asked for; carries a fixed message.
 */
public class ValueException extends RuntimeException {
    public ValueException(String message) {
        super(message);
    }
}
