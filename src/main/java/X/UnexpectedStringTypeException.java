package X;

/**
 * A string was expected.
 */
public final class UnexpectedStringTypeException extends IllegalStateException {
    public UnexpectedStringTypeException(long value) {
        super("Expected a string (type 4), got type " + value);
    }
}
