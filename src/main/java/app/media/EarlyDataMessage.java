package app.media;

/**
 * Early data to send: a RecordChunk.
 */
public class EarlyDataMessage extends HandshakeMessage {
    public EarlyDataMessage(Object payload) {
        super(payload);
    }
}
