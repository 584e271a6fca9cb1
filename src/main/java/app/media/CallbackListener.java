package app.media;

/** Told the outcome of a request: a warning, an error by its code, or the success response. */
public interface CallbackListener {
    void onWarning();

    void onError(int errorCode);

    void onSuccess(ProtocolNode response);
}
