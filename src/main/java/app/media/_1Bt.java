package app.media;

/**
 * A function reference: Kotlin's FunctionReferenceImpl (a bound _1Bq) under the short name its subclasses extend.
 */
public abstract class _1Bt extends _1Bq {

    public _1Bt(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public _1Bt(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
