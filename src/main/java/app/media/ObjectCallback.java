package app.media;

/**
 * Receives an object that a pool lets go of.
 */
public interface ObjectCallback {
    Object invoke(Object obj);
}
