package app.media;

/**
 * An immutable run of bytes, as a protocol message field holds it.
 */
public class ByteStringResult {
    public static final ByteStringResult EMPTY = new ByteStringResult(new byte[0]);

    private final byte[] bytes;

    public ByteStringResult(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return this.bytes.length;
    }

    public byte[] copyBytes() {
        return this.bytes.clone();
    }
}
