package X;

/**
 * The null value.
 */
public final class NullValue extends SelfDescribingValue {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }
}
