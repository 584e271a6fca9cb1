package app.media;

/**
 * A function of no arguments: Kotlin's Function0 under the short name the references implement.
 */
public interface _0mz extends kotlin.jvm.functions.Function0 {
}
