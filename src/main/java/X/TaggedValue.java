package X;

/**
 * A required field and its value.
 */
public final class TaggedValue {
    public final NamedFlag field;
    public final DecodedValue value;

    public TaggedValue(NamedFlag field, DecodedValue value) {
        this.field = field;
        this.value = value;
    }
}
