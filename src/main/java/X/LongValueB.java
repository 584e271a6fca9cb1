package X;

/**
 * An integer value.
 */
public final class LongValueB extends SelfDescribingValue {
    public final long value;

    public LongValueB(long value) {
        this.value = value;
    }
}
