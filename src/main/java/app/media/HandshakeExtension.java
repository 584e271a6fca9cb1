package app.media;

/**
 * One extension of a TLS handshake message: its type and its data.
 */
public final class HandshakeExtension {
    public short type;
    public byte[] data;

    public HandshakeExtension() {}

    @Override
    public String toString() {
        return type + " " + ByteCodec.toHex(data).trim();
    }
}
