package X;

/**
 * Bytes of a length fixed by the schema.
 */
public final class FixedBytesKind extends ScalarKind {
    public final ByteLength length;

    public FixedBytesKind(ByteLength length) {
        this.length = length;
    }
}
