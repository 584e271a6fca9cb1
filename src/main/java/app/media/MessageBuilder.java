package app.media;

/**
 * The builder of a generated lite message (a HandshakeBuilderInstance), under the name the key exchange uses.
 */
public abstract class MessageBuilder extends HandshakeBuilderInstance {
    public MessageBuilder(LiteMessage instance) {
        super(instance);
    }
}
