package app.media;

/**
 * A state cache entry (CachedStateResolver): the values stored under one key and the entry it replaced.
 */
public final class StateCacheEntry {
    public final PreviousEntry previous;
    public final ValueList values;

    public StateCacheEntry(PreviousEntry previous, ValueList values) {
        this.previous = previous;
        this.values = values;
    }
}
