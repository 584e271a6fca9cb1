package app.media;

/**
 * A Certificate handshake message (type 11).
 */
public final class CertificateMessage extends CertificateListMessage {
    public CertificateMessage(byte[] payload) {
        super(payload);
    }
}
