package app.media;

/**
 * Where a JSON adapter reads a value from.
 */
public interface JsonReaderSource {
}
