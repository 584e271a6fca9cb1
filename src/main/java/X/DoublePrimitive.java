package X;

/**
 * A decoded double.
 */
public final class DoublePrimitive extends PrimitiveValue {
    public final double value;

    public DoublePrimitive(double value) {
        this.value = value;
    }
}
