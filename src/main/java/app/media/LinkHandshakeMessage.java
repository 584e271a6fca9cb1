package app.media;

import java.io.ByteArrayOutputStream;

/**
 * The handshake that a side of the wearable link sends: its public key (field 1), seed (2) and IV (3), the framing
 * base (4) and its parameter flags (5, bit 0 for HKDF).
 */
public final class LinkHandshakeMessage extends HandshakeBuilder {
    public static final LinkHandshakeMessage DEFAULT_INSTANCE;

    static {
        LinkHandshakeMessage defaultInstance = new LinkHandshakeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Message2.registerDefaultInstance(LinkHandshakeMessage.class, defaultInstance);
    }

    public ByteStringResult publicKey_ = ByteStringResult.EMPTY;
    public ByteStringResult seed_ = ByteStringResult.EMPTY;
    public ByteStringResult iv_ = ByteStringResult.EMPTY;
    public int base_;
    public int parameters_;

    @Override
    public HandshakeBuilderInstance newBuilder() {
        return new HandshakeBuilderInstance(copy());
    }

    @Override
    public HandshakeBuilder copy() {
        LinkHandshakeMessage copy = new LinkHandshakeMessage();
        copy.publicKey_ = this.publicKey_;
        copy.seed_ = this.seed_;
        copy.iv_ = this.iv_;
        copy.base_ = this.base_;
        copy.parameters_ = this.parameters_;
        return copy;
    }

    @Override
    public void writeTo(ByteArrayOutputStream output) {
        writeBytes(output, 1, this.publicKey_);
        writeBytes(output, 2, this.seed_);
        writeBytes(output, 3, this.iv_);
        writeInt(output, 4, this.base_);
        writeInt(output, 5, this.parameters_);
    }
}
