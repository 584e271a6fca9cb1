package app.media;

/**
 * A message that a handshake step handles: a handshake message with its 4-byte header, received
 * application data, or a chunk of data to send.
 */
public abstract class HandshakeMessage {
    public final Object payload;

    protected HandshakeMessage(Object payload) {
        this.payload = payload;
    }
}
