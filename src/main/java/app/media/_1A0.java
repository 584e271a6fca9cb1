package app.media;

/**
 * A one-argument function: Kotlin's Function1 under the short name the references implement.
 */
public interface _1A0 extends kotlin.jvm.functions.Function1 {
}
