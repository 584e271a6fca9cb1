package app.media;

/**
 * The base of the compiled lambdas of the link tasks: Kotlin's Lambda, which knows its arity.
 */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
