package X;

/**
 * An optional level of the schema.
 */
public final class OptionalType {
    public final SchemaDescriptor innerType;

    public OptionalType(SchemaDescriptor innerType) {
        this.innerType = innerType;
    }
}
