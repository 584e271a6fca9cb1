package X;

/**
 * A required field is missing.
 */
public final class MissingFieldException extends IllegalStateException {
    public MissingFieldException(String name) {
        super("Missing field: " + name);
    }
}
