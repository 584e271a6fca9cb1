package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryMmFactory.java builds it). */
public final class LongBoundEntryMm extends LongBoundEntry {

    public LongBoundEntryMm(ContextHandle context, long value) {
        super(context, value);
    }
}
