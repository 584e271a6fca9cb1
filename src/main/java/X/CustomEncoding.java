package X;

/**
 * The codec reads from a source of its own.
 */
public final class CustomEncoding extends Encoding {
    public final ByteReader source;

    public CustomEncoding(ByteReader source) {
        this.source = source;
    }
}
