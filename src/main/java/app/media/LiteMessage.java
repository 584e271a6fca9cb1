package app.media;

/**
 * A generated lite message (a HandshakeBuilder) as the schema factory reads it: the message's generated code answers
 * each numbered request through dynamicMethod.
 */
public abstract class LiteMessage extends HandshakeBuilder {
    /** Runs the generated code's numbered request (3: the message's schema) and returns its result. */
    public abstract Object dynamicMethod(int method);

    /** A builder over a fresh copy of this message. */
    public abstract MessageBuilder createBuilder();

    @Override
    public HandshakeBuilderInstance newBuilder() {
        return createBuilder();
    }
}
