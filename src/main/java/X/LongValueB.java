package X;

/**
 * An integer value.
 */
public final class LongValueB extends Identifier2 {
    public final long value;

    public LongValueB(long value) {
        this.value = value;
    }
}
