package app.media;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound function reference (Kotlin's CallableReference): its subclasses read the object it is bound to.
 */
public abstract class _1Bq extends FunctionReferenceImpl {
    /** The object the reference is bound to, or CallableReference.NO_RECEIVER for an unbound one. */
    public final Object receiver;

    public _1Bq(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.receiver = CallableReference.NO_RECEIVER;
    }

    public _1Bq(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.receiver = receiver;
    }
}
