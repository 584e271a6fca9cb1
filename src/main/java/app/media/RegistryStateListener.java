package app.media;

/**
 * Told of each new state of a StateListenerRegistry.
 */
public interface RegistryStateListener {
    void onStateChanged(Integer state);
}
