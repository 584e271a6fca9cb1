package X;

/**
 * A required struct field.
 */
public final class InstanceValueB extends FieldValue {
    public final TaggedValue value;

    public InstanceValueB(TaggedValue value) {
        this.value = value;
    }
}
