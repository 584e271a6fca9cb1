package app.media;

/**
 * The builder of a generated lite message: the fields are set on its own copy of the message, which build hands out.
 */
public abstract class MessageBuilder {
    public LiteMessage instance;

    public MessageBuilder(LiteMessage instance) {
        this.instance = instance;
    }

    /** A copy of the message that the builder may go on changing. */
    public abstract LiteMessage copy(LiteMessage message);

    /** The message as built so far; later changes go to a new copy. */
    public LiteMessage build() {
        LiteMessage built = this.instance;
        this.instance = copy(built);
        return built;
    }
}
