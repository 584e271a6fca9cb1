package app.media;

/**
 * A type, known by its simple name.
 */
public interface TypeId {
    String getSimpleName();
}
