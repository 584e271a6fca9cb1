package app.media;

/**
 * Where a JSON adapter writes a value to.
 */
public interface JsonWriterFactory {
}
