package app.media;

/**
 * Hands out one of the app's shared objects when it is asked for.
 */
public interface CacheSource extends ObjectSupplier {
}
