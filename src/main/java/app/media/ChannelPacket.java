package app.media;

/**
 * What goes over a wearable link channel: the message kind and its bytes.
 */
public final class ChannelPacket {
    public final int type;
    public final byte[] payload;

    public ChannelPacket(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
