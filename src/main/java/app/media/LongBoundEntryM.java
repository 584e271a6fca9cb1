package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryMFactory.java builds it). */
public final class LongBoundEntryM extends LongBoundEntry {

    public LongBoundEntryM(ContextHandle context, long value) {
        super(context, value);
    }
}
