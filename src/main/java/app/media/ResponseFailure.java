package app.media;

/**
 * A response that could not be read, with its message and its cause (null for none).
 */
public final class ResponseFailure extends RuntimeException {
    public ResponseFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
