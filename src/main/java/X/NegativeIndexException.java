package X;

/**
 * A list index is negative.
 */
public final class NegativeIndexException extends IllegalStateException {
    public NegativeIndexException(long value) {
        super("Negative list index: " + value);
    }
}
