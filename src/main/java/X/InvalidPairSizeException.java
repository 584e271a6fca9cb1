package X;

/**
 * A range map does not have two fields.
 */
public final class InvalidPairSizeException extends IllegalStateException {
    public InvalidPairSizeException(long value) {
        super("A range must have 2 fields, got " + value);
    }
}
