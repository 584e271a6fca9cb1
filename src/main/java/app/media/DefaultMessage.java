package app.media;

/**
 * The generated message whose description GeneratedInfoFactory hands out; its default instance is
 * registered when the class is initialized.
 */
public final class DefaultMessage extends Message2 {
    public static final DefaultMessage DEFAULT_INSTANCE;

    static {
        DefaultMessage defaultMessage = new DefaultMessage();
        DEFAULT_INSTANCE = defaultMessage;
        Message2.registerDefaultInstance(DefaultMessage.class, defaultMessage);
    }
}
