package X;

/**
 * A payload item that is a field name.
 */
public final class TextValue {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
