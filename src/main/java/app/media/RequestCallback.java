package app.media;

/**
 * Told how a request to the server went: a warning (with no response), an error or a success
 * response, and asked for the result that stands for an empty answer.
 */
public interface RequestCallback {
    void onWarning(String data);

    void onError(Handle2 response, String error);

    void onSuccess(Handle2 response, String error);

    EmptyResult getEmptyResult(String data);
}
