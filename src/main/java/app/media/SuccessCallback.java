package app.media;

/**
 * Told the response of a request that succeeded.
 */
public interface SuccessCallback {
    void onSuccess(Object response);
}
