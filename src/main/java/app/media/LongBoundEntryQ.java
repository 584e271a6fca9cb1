package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryQFactory.java builds it). */
public final class LongBoundEntryQ extends LongBoundEntry {

    public LongBoundEntryQ(ContextHandle context, long value) {
        super(context, value);
    }
}
