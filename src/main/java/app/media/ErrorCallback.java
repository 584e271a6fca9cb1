package app.media;

/**
 * Told of an error: the tag of the part that failed, its two messages and the throwable.
 */
public interface ErrorCallback {
    void onError(LogTag logTag, String message, String detail, Throwable throwable);
}
