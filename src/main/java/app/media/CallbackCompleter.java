package app.media;

/**
 * Finishes a call through its callback, which is sent a failure status.
 */
public final class CallbackCompleter extends TaskCompleter {
    public final StatusSink callback;

    public CallbackCompleter(int statusCode, StatusSink callback) {
        super(statusCode);
        this.callback = callback;
    }
}
