package X;

/**
 * An optional struct field.
 */
public final class InstanceValue extends FieldValue {
    public final KeyValue value;

    public InstanceValue(KeyValue value) {
        this.value = value;
    }
}
