package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryJFactory.java builds it). */
public final class LongBoundEntryJ extends LongBoundEntry {

    public LongBoundEntryJ(ContextHandle context, long value) {
        super(context, value);
    }
}
