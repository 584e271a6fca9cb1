package X;

/**
 * An optional field and its value, null when absent.
 */
public final class KeyValue {
    public final NamedFlag field;
    public final DecodedValue value;

    public KeyValue(NamedFlag field, DecodedValue value) {
        this.field = field;
        this.value = value;
    }
}
