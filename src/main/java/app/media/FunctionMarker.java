package app.media;

/**
 * Marks an object as one of the app's Kotlin functions, whatever its arity.
 */
public interface FunctionMarker {
}
