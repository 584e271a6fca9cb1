package app.media;

/**
 * A CertificateRequest handshake message (type 13).
 */
public final class CertificateRequest extends TlsMessage {
    public CertificateRequest(byte[] payload) {
        super(payload);
    }
}
