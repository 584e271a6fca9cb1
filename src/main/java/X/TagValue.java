package X;

/**
 * A self-describing value in a scalar position.
 */
public final class TagValue extends PrimitiveValue {
    public final Identifier2 value;

    public TagValue(Identifier2 value) {
        this.value = value;
    }
}
