package app.media;

/**
 * Listens to a named entry.
 */
public interface EntryListener {
}
