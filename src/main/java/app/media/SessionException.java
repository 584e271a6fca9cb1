package app.media;

/**
 * A call from the car host that failed while it ran.
 */
public class SessionException extends Exception {
    public SessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
