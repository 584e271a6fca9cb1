package app.media;

/**
 * A message that the record layer read: a whole handshake message with its 4-byte header, an
 * alert, application data, or nothing complete yet.
 */
public abstract class TlsMessage extends HandshakeMessage {
    protected TlsMessage(Object payload) {
        super(payload);
    }
}
