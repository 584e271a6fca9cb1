package app.media;

/**
 * A task that is started once, can be cancelled while it runs, and tells its listeners when it
 * ends.
 */
public interface Task {
    void addListener(TaskListener listener);

    boolean isRunning();

    void cancel();

    void start();
}
