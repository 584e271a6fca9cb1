package X;

/**
 * Decoded value of a primitive descriptor.
 */
public final class PrimitiveResult extends DecodedValue {
    public final PrimitiveValue value;

    public PrimitiveResult(PrimitiveValue value) {
        this.value = value;
    }
}
