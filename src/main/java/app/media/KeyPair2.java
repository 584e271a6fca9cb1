package app.media;

/**
 * A state cache entry (CachedStateResolver): the values stored under one key and the entry it replaced.
 */
public final class KeyPair2 {
    public final PreviousEntry previous;
    public final ValueList values;

    public KeyPair2(PreviousEntry previous, ValueList values) {
        this.previous = previous;
        this.values = values;
    }
}
