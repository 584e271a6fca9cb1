package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryNFactory.java builds it). */
public final class LongBoundEntryN extends LongBoundEntry {

    public LongBoundEntryN(ContextHandle context, long value) {
        super(context, value);
    }
}
