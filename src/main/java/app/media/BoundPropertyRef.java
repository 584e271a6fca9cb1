package app.media;

/**
 * A property reference bound to its receiver, without flags (LayoutDirectionRef.java); the receiver is read back in get().
 */
public abstract class BoundPropertyRef extends ReceiverBase {

    public BoundPropertyRef(Class owner, Object receiver, String name, String signature) {
        super(owner, receiver, name, signature);
    }
}
