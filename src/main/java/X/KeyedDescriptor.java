package X;

/**
 * A scalar read through the codec registered under its flag's key.
 */
public final class KeyedDescriptor extends SchemaDescriptor {
    public final KeyedStringFlag flag;

    public KeyedDescriptor(KeyedStringFlag flag) {
        this.flag = flag;
    }

    @Override
    public boolean isNullable() {
        return flag.kind instanceof AnyKind;
    }
}
