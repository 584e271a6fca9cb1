package X;

/**
 * A map of string keys to self-describing values.
 */
public final class ContainerDescriptor extends SchemaDescriptor {

    @Override
    public boolean isNullable() {
        return false;
    }
}
