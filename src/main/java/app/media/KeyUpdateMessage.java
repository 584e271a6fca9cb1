package app.media;

/**
 * Received application data (a byte array) for the connection's input.
 */
public class KeyUpdateMessage extends HandshakeMessage {
    public KeyUpdateMessage(Object payload) {
        super(payload);
    }
}
