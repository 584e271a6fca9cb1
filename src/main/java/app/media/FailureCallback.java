package app.media;

/**
 * Told the error of a request that failed.
 */
public interface FailureCallback {
    void onFailure(Exception error);
}
