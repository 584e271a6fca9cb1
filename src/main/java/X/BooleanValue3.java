package X;

/**
 * A boolean value.
 */
public final class BooleanValue3 extends Identifier2 {
    public final boolean value;

    public BooleanValue3(boolean value) {
        this.value = value;
    }
}
