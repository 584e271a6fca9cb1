package app.media;

/**
 * A HelloRetryRequest: a ServerHello (type 2) whose random is the retry marker.
 */
public final class HelloRetryRequest extends EncryptedExtensionsMessage {
    public HelloRetryRequest(byte[] payload) {
        super(payload);
    }
}
