package app.media;

/**
 * A request message with a two-byte empty context and an extension block, header included.
 */
public class EndOfEarlyDataMessage extends HandshakeMessage {
    public EndOfEarlyDataMessage(Object payload) {
        super(payload);
    }
}
