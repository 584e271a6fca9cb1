package X;

/**
 * A boolean was expected.
 */
public final class UnexpectedBooleanTypeException extends IllegalStateException {
    public UnexpectedBooleanTypeException(long value) {
        super("Expected a boolean (type 0 or 1), got type " + value);
    }
}
