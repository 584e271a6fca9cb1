package app.media;

import java.io.ByteArrayOutputStream;

/**
 * The key exchange that opens a wearable link's secure channel: the sender's public key (field 1) and challenge (2),
 * its key kind (3, the one case of the key type), and its parameter flags (4, bit 0 for HKDF).
 */
public final class KeyExchangeMessage extends LiteMessage {
    public static final KeyExchangeMessage DEFAULT_INSTANCE;

    static {
        KeyExchangeMessage defaultInstance = new KeyExchangeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Message2.registerDefaultInstance(KeyExchangeMessage.class, defaultInstance);
    }

    public ByteStringResult publicKey_ = ByteStringResult.EMPTY;
    public ByteStringResult challenge_ = ByteStringResult.EMPTY;
    public int keyType_;
    /** Which field of the key type is set: 3 for the key kind, 0 for none. */
    public int keyTypeCase_;
    public int supportedParameters_;

    /** The message's generated code answers no numbered request here: its schema is not described. */
    @Override
    public Object dynamicMethod(int method) {
        throw new UnsupportedOperationException("KeyExchangeMessage has no schema");
    }

    @Override
    public MessageBuilder createBuilder() {
        return new KeyExchangeMessageBuilder(copy());
    }

    public KeyExchangeMessage copy() {
        KeyExchangeMessage copy = new KeyExchangeMessage();
        copy.publicKey_ = this.publicKey_;
        copy.challenge_ = this.challenge_;
        copy.keyType_ = this.keyType_;
        copy.keyTypeCase_ = this.keyTypeCase_;
        copy.supportedParameters_ = this.supportedParameters_;
        return copy;
    }

    @Override
    public void writeTo(ByteArrayOutputStream output) {
        HandshakeBuilder.writeBytes(output, 1, this.publicKey_);
        HandshakeBuilder.writeBytes(output, 2, this.challenge_);
        if (this.keyTypeCase_ == 3) {
            // The one case of the key type is written even when it is 0.
            HandshakeBuilder.writeVarint(output, 3 << 3);
            HandshakeBuilder.writeVarint(output, this.keyType_ & 0xFFFFFFFFL);
        }
        HandshakeBuilder.writeInt(output, 4, this.supportedParameters_);
    }
}
