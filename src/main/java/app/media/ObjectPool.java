package app.media;

/**
 * A pool of reusable mount contents: hands one out for a content kind, takes them back, and drains to its listener.
 */
public interface ObjectPool {
    /** A pooled object for the given content kind, or null when the pool is empty. */
    Object acquire(AcquireHint hint);

    /** Gives the object back; false when the pool is full. */
    boolean release(Object obj);

    /** Sets who receives the objects that clear drains. */
    void setListener(ReleaseHook hook);

    /** Takes every pooled object out. */
    void clear();
}
