package X;

/**
 * A boolean value.
 */
public final class BooleanValue extends SelfDescribingValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
