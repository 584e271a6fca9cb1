package X;

/**
 * An untagged payload was read with no schema root to walk it against.
 */
public final class MissingSchemaException extends IllegalStateException {
    public MissingSchemaException() {
        super("No schema root for an untagged payload");
    }
}
