package X;

/**
 * Decoded value of a struct descriptor.
 */
public final class StructResult extends DecodedValue {
    public final ContainerJ struct;

    public StructResult(ContainerJ struct) {
        this.struct = struct;
    }
}
