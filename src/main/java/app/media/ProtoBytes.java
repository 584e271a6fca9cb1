package app.media;

/**
 * An immutable run of bytes in a generated lite message's field: ByteStringResult under the key exchange's name.
 */
public final class ProtoBytes extends ByteStringResult {
    public ProtoBytes(byte[] bytes) {
        super(bytes);
    }
}
