package X;

/**
 * A payload item that is a list index.
 */
public final class IndexValue {
    public final long value;

    public IndexValue(long value) {
        this.value = value;
    }
}
