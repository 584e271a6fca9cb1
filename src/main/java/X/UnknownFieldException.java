package X;

/**
 * A field is not in the schema.
 */
public final class UnknownFieldException extends IllegalStateException {
    public UnknownFieldException(String name) {
        super("Unknown field: " + name);
    }
}
