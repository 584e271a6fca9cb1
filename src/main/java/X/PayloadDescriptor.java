package X;

/**
 * A payload path of indices and names.
 */
public final class PayloadDescriptor extends SchemaDescriptor {

    @Override
    public boolean isNullable() {
        return false;
    }
}
