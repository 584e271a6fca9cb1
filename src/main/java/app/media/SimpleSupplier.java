package app.media;

/**
 * Supplies one value, computed or held by the implementation.
 */
public interface SimpleSupplier {
    Object get();
}
