package app.media;

/**
 * Application data to send: a RecordChunk.
 */
public class EarlyDataAckMessage extends HandshakeMessage {
    public EarlyDataAckMessage(Object payload) {
        super(payload);
    }
}
