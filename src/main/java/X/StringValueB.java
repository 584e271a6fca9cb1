package X;

/**
 * A string value.
 */
public final class StringValueB extends Identifier2 {
    public final String value;

    public StringValueB(String value) {
        this.value = value;
    }
}
