package X;

/**
 * A self-describing (tagged) value of any shape.
 */
public final class ValueDescriptor extends Descriptor3 {

    @Override
    public boolean isNullable() {
        return true;
    }
}
