package app.media;

/**
 * A ClientHello handshake message (type 1).
 */
public final class ClientHello extends TlsMessage {
    public ClientHello(byte[] payload) {
        super(payload);
    }
}
