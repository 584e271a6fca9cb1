package X;

/**
 * A double was expected.
 */
public final class UnexpectedDoubleTypeException extends IllegalStateException {
    public UnexpectedDoubleTypeException(long value) {
        super("Expected a double (type 7), got type " + value);
    }
}
