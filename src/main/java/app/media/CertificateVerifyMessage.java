package app.media;

/**
 * A CertificateVerify handshake message (type 15), header included.
 */
public class CertificateVerifyMessage extends TlsMessage {
    public CertificateVerifyMessage(Object payload) {
        super(payload);
    }
}
