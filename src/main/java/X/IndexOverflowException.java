package X;

/**
 * A list index is past the unsigned 32-bit range.
 */
public final class IndexOverflowException extends IllegalStateException {
    public IndexOverflowException(long value) {
        super("List index out of range: " + value);
    }
}
