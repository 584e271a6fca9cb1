package X;

/**
 * A scalar of the given kind.
 */
public final class PrimitiveDescriptor extends SchemaDescriptor {
    public final FieldDescriptor2 kind;

    public PrimitiveDescriptor(FieldDescriptor2 kind) {
        this.kind = kind;
    }

    @Override
    public boolean isNullable() {
        return kind instanceof AnyKind;
    }
}
