package app.media;

/**
 * A ServerHello handshake message (type 2).
 */
public final class ServerHello extends ServerHelloMessage {
    public ServerHello(byte[] payload) {
        super(payload);
    }
}
