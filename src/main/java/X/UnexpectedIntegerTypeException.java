package X;

/**
 * An integer was expected.
 */
public final class UnexpectedIntegerTypeException extends IllegalStateException {
    public UnexpectedIntegerTypeException(long value) {
        super("Expected an integer (type 6), got type " + value);
    }
}
