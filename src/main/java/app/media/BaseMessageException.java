package app.media;

/**
 * Base of the exceptions that carry a fixed message (MissingDataException.java MissingFieldException.java).
 */
public class BaseMessageException extends RuntimeException {

    public BaseMessageException(String message) {
        super(message);
    }
}
