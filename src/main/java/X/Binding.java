package X;

/**
 * A keyed scalar together with its flag.
 */
public final class Binding {
    public final KeyedStringFlag flag;
    public final PrimitiveValue value;

    public Binding(KeyedStringFlag flag, PrimitiveValue value) {
        this.flag = flag;
        this.value = value;
    }
}
