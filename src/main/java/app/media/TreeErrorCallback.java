package app.media;

/**
 * Takes the error that a tree request failed with.
 */
public interface TreeErrorCallback {
    void onFailure(Throwable error);
}
