package app.media;

/**
 * An alert record's content: its level and description.
 */
public final class AlertMessage extends TlsMessage {
    public AlertMessage(byte[] payload) {
        super(payload);
    }
}
