package app.media;

/**
 * Told how a request to the server went: a warning (with no response), an error or a success
 * response, and asked for the result that stands for an empty answer.
 */
public interface RequestCallback {
    void onWarning(String data);

    void onError(ProtocolNode response, String error);

    void onSuccess(ProtocolNode response, String error);

    EmptyResult getEmptyResult(String data);
}
