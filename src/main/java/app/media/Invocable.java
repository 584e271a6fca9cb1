package app.media;

/**
 * A function of no arguments: Kotlin's Function0 under the name the providers implement.
 */
public interface Invocable extends kotlin.jvm.functions.Function0 {
}
