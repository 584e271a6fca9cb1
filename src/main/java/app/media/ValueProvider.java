package app.media;

/**
 * Supplies a value on request (LazyValueHolder.java computes it once from its delegate).
 */
public interface ValueProvider {

    Object get();
}
