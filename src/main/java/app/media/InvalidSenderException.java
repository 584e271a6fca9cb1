package app.media;

/** A credential type name that is not a known type. */
public class InvalidSenderException extends Exception {
    public InvalidSenderException(String value) {
        super(value);
    }
}
