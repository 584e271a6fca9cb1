package app.media;

/**
 * A generated lite message as the schema factory reads it (a Message2, whose default instances it looks up): the
 * message's generated code answers each numbered request through dynamicMethod.
 */
public abstract class LiteMessage extends Message2 {
    /** Runs the generated code's numbered request (3: the message's schema) and returns its result. */
    public abstract Object dynamicMethod(int method);

    /** A builder over a fresh copy of this message. */
    public abstract MessageBuilder createBuilder();

    /** The message in the protocol buffer wire format. */
    public abstract byte[] toByteArray();
}
