package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryBFactory.java builds it). */
public final class LongBoundEntryB extends LongBoundEntry {

    public LongBoundEntryB(ContextHandle context, long value) {
        super(context, value);
    }
}
