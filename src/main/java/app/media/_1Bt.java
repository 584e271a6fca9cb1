package app.media;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A function reference: Kotlin's FunctionReferenceImpl under the short name its subclasses extend.
 */
public abstract class _1Bt extends FunctionReferenceImpl {

    public _1Bt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public _1Bt(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
