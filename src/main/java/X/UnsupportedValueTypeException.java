package X;

/**
 * A value tag is not known.
 */
public final class UnsupportedValueTypeException extends IllegalStateException {
    public UnsupportedValueTypeException(long value) {
        super("Unsupported value type " + value);
    }
}
