package app.media;

/**
 * Progress without a complete message: the record layer is to be called again.
 */
public final class EmptyMessage extends TlsMessage {
    public EmptyMessage(Object payload) {
        super(payload);
    }
}
