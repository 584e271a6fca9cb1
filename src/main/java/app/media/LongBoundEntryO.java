package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryOFactory.java builds it). */
public final class LongBoundEntryO extends LongBoundEntry {

    public LongBoundEntryO(ContextHandle context, long value) {
        super(context, value);
    }
}
