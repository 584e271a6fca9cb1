package app.media;

/**
 * Supplies a value on request.
 */
public interface ObjectSupplier {
    Object get();
}
