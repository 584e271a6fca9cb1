package app.media;

/**
 * Supplies a value on request.
 */
public interface Clock4 {
    Object get();
}
