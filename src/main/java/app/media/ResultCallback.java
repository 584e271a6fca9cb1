package app.media;

/**
 * Told about the outcome of a camera or capture call. Implementers take the parts they report:
 * a result, a plain success, an error, or an error logged with its source and message; the others
 * are ignored.
 */
public interface ResultCallback {
    default void onResult(Object result) {
    }

    default void reportSuccess() {
    }

    default void onError(Exception error) {
    }

    default void logError(Exception exception, String source, String message) {
    }
}
