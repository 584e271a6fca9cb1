package X;

/**
 * An optional level around another type.
 */
public final class OptionalDescriptor extends SchemaDescriptor {
    public final OptionalType optionalType;

    public OptionalDescriptor(OptionalType optionalType) {
        this.optionalType = optionalType;
    }

    @Override
    public boolean isNullable() {
        return true;
    }
}
