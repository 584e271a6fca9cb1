package app.media;

/**
 * Told of a failure and the error behind it.
 */
public interface ErrorListener {
    void onError(Failure failure, Throwable error);
}
