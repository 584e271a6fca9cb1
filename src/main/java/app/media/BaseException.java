package app.media;

/**
 * Unchecked base of the app's reportable failures.
 */
public abstract class BaseException extends RuntimeException {

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Extra details for the failure report. The base failure has none; a subclass that carries
     * details returns them.
     */
    public Object getDebugInfo() {
        return null;
    }
}
