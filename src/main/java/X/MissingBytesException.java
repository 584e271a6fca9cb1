package X;

/**
 * The codec has no source for the bytes.
 */
public final class MissingBytesException extends IllegalStateException {
    public MissingBytesException(FixedBytesKind kind) {
        super("No byte source for " + kind.length.value + " bytes");
    }
}
