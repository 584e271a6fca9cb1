package X;

/**
 * A field index is past the unsigned 32-bit range.
 */
public final class FieldIndexOverflowException extends IllegalStateException {
    public FieldIndexOverflowException(long value) {
        super("Field index out of range: " + value);
    }
}
