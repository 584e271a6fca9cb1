package app.media;

/**
 * A listener that resumes a suspended caller: the continuation to resume once the awaited value
 * is ready.
 */
public class ContinuationListener implements ProviderListener {
    public final Object continuation;

    public ContinuationListener(Object continuation) {
        this.continuation = continuation;
    }
}
