package X;

/**
 * A map was expected.
 */
public final class UnexpectedMapTypeException extends IllegalStateException {
    public UnexpectedMapTypeException(long value) {
        super("Expected a map (type 2), got type " + value);
    }
}
