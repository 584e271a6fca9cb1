package app.media;

/**
 * A property reference bound to the receiver that its get() reads the property of.
 */
public abstract class ReceiverBase {
    public final Class owner;
    public final Object receiver;
    public final String name;
    public final String signature;

    public ReceiverBase(Class owner, Object receiver, String name, String signature) {
        this.owner = owner;
        this.receiver = receiver;
        this.name = name;
        this.signature = signature;
    }

    public abstract Object get();
}
