package app.media;

/**
 * The base of the compiled lambdas of the link tasks: Kotlin's Lambda, which knows its arity. Raw, as
 * Callback7 and the other function bases are: a class cannot inherit Function both raw and as
 * Function<Object>.
 */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
