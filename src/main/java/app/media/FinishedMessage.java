package app.media;

/**
 * A Finished handshake message (type 20).
 */
public final class FinishedMessage extends TlsMessage {
    public FinishedMessage(byte[] payload) {
        super(payload);
    }
}
