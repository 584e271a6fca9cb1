package X;

/**
 * A payload path reaches a type it cannot step into.
 */
public final class UnsupportedPathTypeException extends IllegalStateException {
    public UnsupportedPathTypeException(SchemaDescriptor type) {
        super("Cannot follow a payload path into " + type);
    }
}
