package app.media;

/**
 * The lifecycle steps that a component and its children go through, in this order: initialize,
 * bind dependencies, apply config, connect, resume; then pause, detach listeners, disconnect and
 * release.
 */
public interface LifecycleSteps {
    void initialize();

    void bindDependencies();

    void applyConfig();

    void connect();

    void resume();

    void pause();

    void detachListeners();

    void disconnect();

    void release();
}
