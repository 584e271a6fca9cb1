package app.media;

/**
 * A CertificateVerify handshake message (type 15).
 */
public final class CertificateVerify extends CertificateVerifyMessage {
    public CertificateVerify(byte[] payload) {
        super(payload);
    }
}
