package app.media;

/** A long value bound to the context that it was built for (LongBoundEntryFFactory.java builds it). */
public final class LongBoundEntryF extends LongBoundEntry {

    public LongBoundEntryF(ContextHandle context, long value) {
        super(context, value);
    }
}
