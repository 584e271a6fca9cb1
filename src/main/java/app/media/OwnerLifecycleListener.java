package app.media;

/**
 * Told of the lifecycle of an owner, known by its identity: created, started, stopped, destroyed.
 */
public interface OwnerLifecycleListener {
    void onCreated(Identity identity);

    void onDestroyed(Identity identity);

    void onStarted(Identity identity);

    void onStopped(Identity identity);
}
