package app.media;

/**
 * An entry bound to its context: an optional parent, a label, its value and a second number that
 * the short form leaves at 0.
 */
public final class FullBoundEntry {
    public final ContextHandle context;
    public final Object parent;
    public final String label;
    public final long value;
    public final long extra;

    public FullBoundEntry(ContextHandle context, Object parent, String label, long value, long extra) {
        this.context = context;
        this.parent = parent;
        this.label = label;
        this.value = value;
        this.extra = extra;
    }
}
