package X;

/**
 * A struct with named fields.
 */
public final class StructDescriptor extends SchemaDescriptor {
    public final KdHolder schema;

    public StructDescriptor(KdHolder schema) {
        this.schema = schema;
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
