package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryVFactory.java builds it). */
public final class LongBoundEntryV extends LongBoundEntry {

    public LongBoundEntryV(ContextHandle context, long value) {
        super(context, value);
    }
}
