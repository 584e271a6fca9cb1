package X;

/**
 * A decoded integer.
 */
public final class CountValue extends PrimitiveValue {
    public final long value;

    public CountValue(long value) {
        this.value = value;
    }
}
