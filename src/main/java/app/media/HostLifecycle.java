package app.media;

/** A component host's lifecycle: resumed, paused and destroyed by its owner, and checked ready before use. */
public interface HostLifecycle {
    /** Throws IllegalStateException with the message when the host is not ready. */
    void checkReady(String message);

    void resume();

    void pause();

    void destroy();
}
