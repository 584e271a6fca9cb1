package app.media;

/** What an unbind runs to clean up after a bound content. */
public final class CleanupAction {
    public final Callback7 callback;

    public CleanupAction(Callback7 callback) {
        this.callback = callback;
    }
}
