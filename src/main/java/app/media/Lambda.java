package app.media;

/**
 * The base of the compiled lambdas: Kotlin's Lambda, which knows its arity.
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda {
    public Lambda(int arity) {
        super(arity);
    }
}
