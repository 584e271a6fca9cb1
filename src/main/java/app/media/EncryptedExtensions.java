package app.media;

/**
 * An EncryptedExtensions handshake message (type 8).
 */
public final class EncryptedExtensions extends ExtensionsMessage {
    public EncryptedExtensions(byte[] payload) {
        super(payload);
    }
}
