package X;

/**
 * A scalar of the given kind.
 */
public final class PrimitiveDescriptor extends SchemaDescriptor {
    public final ScalarKind kind;

    public PrimitiveDescriptor(ScalarKind kind) {
        this.kind = kind;
    }

    @Override
    public boolean isNullable() {
        return kind instanceof AnyKind;
    }
}
