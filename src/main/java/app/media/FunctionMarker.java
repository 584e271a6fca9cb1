package app.media;

/**
 * Marks an object as a Kotlin function (Kotlin's Function marker), whatever its arity.
 */
public interface FunctionMarker extends kotlin.Function {
}
