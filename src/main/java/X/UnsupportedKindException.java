package X;

/**
 * A keyed scalar of this kind cannot be read.
 */
public final class UnsupportedKindException extends IllegalStateException {
    public UnsupportedKindException(ScalarKind kind) {
        super("Unsupported kind: " + kind);
    }
}
