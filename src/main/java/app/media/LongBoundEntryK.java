package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryKFactory.java builds it). */
public final class LongBoundEntryK extends LongBoundEntry {

    public LongBoundEntryK(ContextHandle context, long value) {
        super(context, value);
    }
}
