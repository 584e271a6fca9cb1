package app.media;

/** Told how an operation ended: with success, or with the error that stopped it. */
public interface Sink {
    void onError(Throwable error);

    void onSuccess();
}
