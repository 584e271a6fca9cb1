package X;

/**
 * A double value.
 */
public final class DoubleValue extends SelfDescribingValue {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }
}
