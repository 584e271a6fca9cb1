package X;

/**
 * Decoded value of a value descriptor.
 */
public final class ValueResult extends DecodedValue {
    public final SelfDescribingValue value;

    public ValueResult(SelfDescribingValue value) {
        this.value = value;
    }
}
