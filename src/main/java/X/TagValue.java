package X;

/**
 * A self-describing value in a scalar position.
 */
public final class TagValue extends PrimitiveValue {
    public final SelfDescribingValue value;

    public TagValue(SelfDescribingValue value) {
        this.value = value;
    }
}
