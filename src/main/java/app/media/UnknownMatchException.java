package app.media;

/**
 * Thrown when an escape in a string cannot be read (Strings2.java); keeps the parse failure as its
 * cause.
 */
public class UnknownMatchException extends RuntimeException {

    public UnknownMatchException(String message) {
        super(message);
    }

    public UnknownMatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
