package app.media;

/**
 * Told when a channel is cleared, with the cause or null for a normal close.
 */
public interface ClearListener {
    void onCleared(Throwable cause);
}
