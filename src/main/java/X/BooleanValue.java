package X;

/**
 * A boolean value.
 */
public final class BooleanValue extends Identifier2 {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
