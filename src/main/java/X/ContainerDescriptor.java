package X;

/**
 * A map of string keys to self-describing values.
 */
public final class ContainerDescriptor extends Descriptor3 {

    @Override
    public boolean isNullable() {
        return false;
    }
}
