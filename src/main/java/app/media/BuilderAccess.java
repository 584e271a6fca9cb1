package app.media;

/**
 * Reaches the message that a builder is changing.
 */
public final class BuilderAccess {
    private BuilderAccess() {
    }

    public static LiteMessage mutableInstance(MessageBuilder builder) {
        return (LiteMessage) builder.instance;
    }
}
