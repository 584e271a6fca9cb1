package X;

/**
 * A self-describing (tagged) value of any shape.
 */
public final class ValueDescriptor extends SchemaDescriptor {

    @Override
    public boolean isNullable() {
        return true;
    }
}
