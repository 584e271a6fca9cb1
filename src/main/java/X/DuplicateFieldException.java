package X;

/**
 * A field appears twice.
 */
public final class DuplicateFieldException extends IllegalStateException {
    public DuplicateFieldException(String name) {
        super("Duplicate field: " + name);
    }
}
