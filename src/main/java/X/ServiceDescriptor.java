package X;

/**
 * A service entry: name, ranges, payload and container.
 */
public final class ServiceDescriptor extends SchemaDescriptor {

    @Override
    public boolean isNullable() {
        return false;
    }
}
