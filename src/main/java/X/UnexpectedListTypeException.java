package X;

/**
 * A list was expected.
 */
public final class UnexpectedListTypeException extends IllegalStateException {
    public UnexpectedListTypeException(long value) {
        super("Expected a list (type 3), got type " + value);
    }
}
