package app.media;

/**
 * A ServerHello handshake message (type 2), header included.
 */
public class ServerHelloMessage extends TlsMessage {
    public ServerHelloMessage(Object payload) {
        super(payload);
    }
}
