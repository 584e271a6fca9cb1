package app.media;

/**
 * Receives what an image producer makes: each new result with its status flags, or the failure
 * that ended the work.
 */
public interface ImageResultConsumer {
    void onNewResult(Object result, int status);

    void onFailure(Throwable error);
}
