package app.media;

/**
 * A Certificate handshake message (type 11): the server's certificate list, header included.
 */
public class CertificateListMessage extends TlsMessage {
    public CertificateListMessage(Object payload) {
        super(payload);
    }
}
