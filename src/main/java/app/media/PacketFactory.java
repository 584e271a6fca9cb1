package app.media;

/**
 * Packs a handshake message for a wearable link channel.
 */
public final class PacketFactory {
    private PacketFactory() {
    }

    /** The message's bytes as a packet of the kind given. */
    public static ChannelPacket create(HandshakeBuilder message, int type) {
        return new ChannelPacket(type, message.toByteArray());
    }
}
