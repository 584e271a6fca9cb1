package app.media;

/**
 * A ServerHello handshake message (type 2).
 */
public final class ServerHello extends TlsMessage {
    public ServerHello(byte[] payload) {
        super(payload);
    }
}
