package app.media;

/**
 * An EncryptedExtensions handshake message (type 8), header included.
 */
public class ExtensionsMessage extends TlsMessage {
    public ExtensionsMessage(Object payload) {
        super(payload);
    }
}
