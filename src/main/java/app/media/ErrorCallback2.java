package app.media;

/**
 * A one-argument callback of the media code: a Kotlin {@code (Any?) -> Any?}, so that it can be handed to Kotlin
 * code as a function.
 */
public interface ErrorCallback2 extends kotlin.jvm.functions.Function1 {
}
