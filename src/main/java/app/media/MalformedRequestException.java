package app.media;

/**
 * An unchecked fault in a request or key that is not well formed, with its message.
 */
public class MalformedRequestException extends RuntimeException {
    public MalformedRequestException(String message) {
        super(message);
    }
}
