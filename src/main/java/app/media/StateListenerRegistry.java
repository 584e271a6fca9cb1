package app.media;

/**
 * Holds a state and the listeners told of its changes (ListenerStateHolder.java).
 */
public interface StateListenerRegistry {
    Integer getState();

    void addListener(RegistryStateListener listener);

    void removeListener(RegistryStateListener listener);
}
