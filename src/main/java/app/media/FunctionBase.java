package app.media;

/**
 * Base of the media code's function objects: a Kotlin lambda of the given arity.
 */
public abstract class FunctionBase extends kotlin.jvm.internal.Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
