package X;

/**
 * Decoded value of a container descriptor.
 */
public final class ContainerResult extends DecodedValue {
    public final ContainerI container;

    public ContainerResult(ContainerI container) {
        this.container = container;
    }
}
