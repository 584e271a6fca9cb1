package app.media;

/**
 * The builder of a KeyExchangeMessage.
 */
public final class KeyExchangeMessageBuilder extends MessageBuilder {
    public KeyExchangeMessageBuilder(KeyExchangeMessage instance) {
        super(instance);
    }
}
