package X;

/**
 * No field is at the given index.
 */
public final class UnknownFieldIndexException extends IllegalStateException {
    public UnknownFieldIndexException(long value) {
        super("No field at index " + value);
    }
}
