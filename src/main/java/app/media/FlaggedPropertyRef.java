package app.media;

/**
 * A bound property reference with its flags (ReceiverPropertyRef.java).
 */
public abstract class FlaggedPropertyRef extends ReceiverBase {
    public final int flags;

    public FlaggedPropertyRef(Class owner, Object receiver, String name, String signature, int flags) {
        super(owner, receiver, name, signature);
        this.flags = flags;
    }
}
