package app.media;

/** Takes the failure of one listener that an EventBroadcaster notifies: a text saying which call failed, and its exception. */
public interface ListenerFailureReporter {
    void report(String message, Exception exception);
}
