package app.media;

/**
 * A KeyUpdate handshake message (type 24).
 */
public final class KeyUpdate extends TlsMessage {
    public KeyUpdate(byte[] payload) {
        super(payload);
    }
}
