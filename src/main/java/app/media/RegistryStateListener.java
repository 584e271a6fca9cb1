package app.media;

/**
 * Told of each new state of a ListenerRegistry2.
 */
public interface RegistryStateListener {
    void onStateChanged(Integer state);
}
