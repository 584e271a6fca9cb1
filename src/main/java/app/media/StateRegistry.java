package app.media;

/**
 * The registry that a composed layout saves and restores the state of its parts in.
 */
public interface StateRegistry {
}
