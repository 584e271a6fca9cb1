package X;

/**
 * A decoded double.
 */
public final class DoubleValue2 extends PrimitiveValue {
    public final double value;

    public DoubleValue2(double value) {
        this.value = value;
    }
}
