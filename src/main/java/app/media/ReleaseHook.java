package app.media;

/**
 * Carries the callback that released or logged items are handed to.
 */
public final class ReleaseHook {
    public final Object callback;

    public ReleaseHook(Object callback) {
        this.callback = callback;
    }
}
