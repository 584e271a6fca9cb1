package app.media;

/**
 * Told of a change to the NamedEntry3 that holds it.
 */
public interface EntryListener {
}
