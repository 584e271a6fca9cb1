package app.media;

/**
 * An application data record's content.
 */
public final class ApplicationData extends TlsMessage {
    public ApplicationData(byte[] payload) {
        super(payload);
    }
}
