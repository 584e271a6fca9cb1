package app.media;

/**
 * The camera is not in a state to carry out a request: a session, device or setting it needs is
 * missing, or an operation failed.
 */
public class CameraErrorInfo extends RuntimeException {
    public CameraErrorInfo(String message) {
        super(message);
    }

    public CameraErrorInfo(String message, Throwable cause) {
        super(message, cause);
    }
}
