package X;

/**
 * A service entry: name, ranges, payload and container.
 */
public final class ServiceDescriptor extends Descriptor3 {

    @Override
    public boolean isNullable() {
        return false;
    }
}
