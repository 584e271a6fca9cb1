package app.media;

/**
 * An immutable run of bytes in a generated lite message's field.
 */
public final class ProtoBytes extends ByteStringResult {
    public static final ProtoBytes EMPTY = new ProtoBytes(new byte[0]);

    public ProtoBytes(byte[] bytes) {
        super(bytes);
    }
}
