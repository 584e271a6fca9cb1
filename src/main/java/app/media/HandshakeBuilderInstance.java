package app.media;

/**
 * The builder of a handshake message: the fields are set on its own copy of the message, which build hands out.
 */
public final class HandshakeBuilderInstance {
    public HandshakeBuilder message;

    public HandshakeBuilderInstance(HandshakeBuilder message) {
        this.message = message;
    }

    /** The message as built so far; later changes go to a new copy. */
    public HandshakeBuilder build() {
        HandshakeBuilder built = this.message;
        this.message = built.copy();
        return built;
    }
}
