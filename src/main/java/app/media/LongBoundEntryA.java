package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryAFactory.java builds it). */
public final class LongBoundEntryA extends LongBoundEntry {

    public LongBoundEntryA(ContextHandle context, long value) {
        super(context, value);
    }
}
