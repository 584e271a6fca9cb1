package app.media;

/**
 * Receives a request's result, then its completion.
 */
public interface RequestResultCallback {
    void onResult(StatusResult result);

    void onComplete();
}
