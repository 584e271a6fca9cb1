package app.media;

/**
 * The builder of a generated lite message: the fields are set on its own copy of the message, which build hands out.
 */
public class HandshakeBuilderInstance {
    public HandshakeBuilder instance;

    public HandshakeBuilderInstance(HandshakeBuilder instance) {
        this.instance = instance;
    }

    /** The message as built so far; later changes go to a new copy. */
    public HandshakeBuilder build() {
        HandshakeBuilder built = this.instance;
        this.instance = built.copy();
        return built;
    }
}
