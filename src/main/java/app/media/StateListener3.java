package app.media;

/**
 * Told of each new state of a ListenerRegistry2.
 */
public interface StateListener3 {
    void onStateChanged(Integer state);
}
