package app.media;

/** Takes what an image request's work gives: its result, its failure, or word that it was cancelled. */
public interface ResultConsumer {
    void onNewResult(Object result);

    void onFailure(Throwable failure);

    void onCancellation();
}
