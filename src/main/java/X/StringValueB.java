package X;

/**
 * A string value.
 */
public final class StringValueB extends SelfDescribingValue {
    public final String value;

    public StringValueB(String value) {
        this.value = value;
    }
}
