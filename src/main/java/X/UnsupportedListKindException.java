package X;

/**
 * The list form of an optional is not allowed here.
 */
public final class UnsupportedListKindException extends IllegalStateException {
    public UnsupportedListKindException(OptionalKind kind) {
        super("Unsupported optional kind: " + kind);
    }
}
