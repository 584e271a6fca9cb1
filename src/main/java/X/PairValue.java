package X;

/**
 * An optional level that holds a value.
 */
public final class PairValue extends PairBase {
    public final OptionalType type;
    public final DecodedValue value;

    public PairValue(OptionalType type, DecodedValue value) {
        this.type = type;
        this.value = value;
    }
}
