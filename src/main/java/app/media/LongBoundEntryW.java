package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryWFactory.java builds it). */
public final class LongBoundEntryW extends LongBoundEntry {

    public LongBoundEntryW(ContextHandle context, long value) {
        super(context, value);
    }
}
