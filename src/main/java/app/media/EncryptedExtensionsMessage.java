package app.media;

/**
 * A HelloRetryRequest (a ServerHello carrying the retry random), header included.
 */
public class EncryptedExtensionsMessage extends TlsMessage {
    public EncryptedExtensionsMessage(Object payload) {
        super(payload);
    }
}
