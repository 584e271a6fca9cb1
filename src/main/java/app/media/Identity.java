package app.media;

/**
 * The owner of a lifecycle, as its observers are told of it.
 */
public interface Identity {
}
