package X;

/**
 * A field index is negative.
 */
public final class NegativeFieldIndexException extends IllegalStateException {
    public NegativeFieldIndexException(long value) {
        super("Negative field index: " + value);
    }
}
