package X;

/**
 * A payload item that is a list index.
 */
public final class LongValue2 {
    public final long value;

    public LongValue2(long value) {
        this.value = value;
    }
}
