package app.media;

/**
 * Receives a request's result, then its completion.
 */
public interface Callback6 {
    void onResult(StatusResult result);

    void onComplete();
}
