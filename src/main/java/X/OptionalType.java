package X;

/**
 * An optional level of the schema.
 */
public final class OptionalType {
    public final Descriptor3 innerType;

    public OptionalType(Descriptor3 innerType) {
        this.innerType = innerType;
    }
}
