package app.media;

/**
 * A function of no arguments: Kotlin's Function0 under the name the app-link service's callbacks have.
 */
public interface NoArgCallback extends kotlin.jvm.functions.Function0 {
}
