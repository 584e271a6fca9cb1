package app.media;

/**
 * The state slots of the component being rendered at a path: the component, and the cache entry its last slot came from.
 */
public final class TraceState {
    public final ComponentContext owner;
    public StateCacheEntry current;

    public TraceState(ComponentContext owner) {
        this.owner = owner;
    }
}
