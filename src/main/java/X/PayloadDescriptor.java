package X;

/**
 * A payload path of indices and names.
 */
public final class PayloadDescriptor extends Descriptor3 {

    @Override
    public boolean isNullable() {
        return false;
    }
}
