package app.media;

/**
 * Packs a generated lite message for a wearable link channel.
 */
public final class ChannelMessages {
    private ChannelMessages() {
    }

    /** The message's bytes as a packet of the kind given. */
    public static ChannelPacket create(HandshakeBuilder message, int type) {
        return PacketFactory.create(message, type);
    }
}
