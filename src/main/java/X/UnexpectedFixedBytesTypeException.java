package X;

/**
 * Fixed-length bytes were expected.
 */
public final class UnexpectedFixedBytesTypeException extends IllegalStateException {
    public UnexpectedFixedBytesTypeException(long value) {
        super("Expected fixed-length bytes (type 5), got type " + value);
    }
}
