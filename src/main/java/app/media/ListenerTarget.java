package app.media;

/**
 * A listener with a primary and a secondary action, which the task runners call on the target
 * they are given.
 */
public interface ListenerTarget {
    void runPrimary();

    void runSecondary();
}
