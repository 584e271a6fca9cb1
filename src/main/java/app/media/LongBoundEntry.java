package app.media;

/**
 * Base of the entries that bind a long value to the context they were built for
 * (LongBoundEntryA.java LongBoundEntryB.java ...).
 */
public abstract class LongBoundEntry {
    public final ContextHandle context;
    public final long value;

    public LongBoundEntry(ContextHandle context, long value) {
        this.context = context;
        this.value = value;
    }
}
