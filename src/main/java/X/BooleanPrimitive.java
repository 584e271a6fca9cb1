package X;

/**
 * A decoded boolean.
 */
public final class BooleanPrimitive extends PrimitiveValue {
    public final boolean value;

    public BooleanPrimitive(boolean value) {
        this.value = value;
    }
}
