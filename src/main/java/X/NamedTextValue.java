package X;

/**
 * A decoded string.
 */
public final class NamedTextValue extends PrimitiveValue {
    public final String value;

    public NamedTextValue(String value) {
        this.value = value;
    }
}
