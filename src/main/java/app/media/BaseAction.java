package app.media;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the app's function references: a Kotlin function reference to the named member of the
 * owner class, with the given arity, JVM signature and flags.
 */
public abstract class BaseAction extends FunctionReferenceImpl {
    public BaseAction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public BaseAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
