package X;

/**
 * The null value.
 */
public final class NullValue extends Identifier2 {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }
}
