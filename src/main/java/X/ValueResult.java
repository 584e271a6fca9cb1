package X;

/**
 * Decoded value of a value descriptor.
 */
public final class ValueResult extends DecodedValue {
    public final Identifier2 value;

    public ValueResult(Identifier2 value) {
        this.value = value;
    }
}
