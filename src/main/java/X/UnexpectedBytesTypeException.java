package X;

/**
 * Bytes were expected.
 */
public final class UnexpectedBytesTypeException extends IllegalStateException {
    public UnexpectedBytesTypeException(long value) {
        super("Expected bytes (type 5), got type " + value);
    }
}
