package app.media;

/**
 * A JSON writer that both starts scopes and writes within one.
 */
public interface JsonWriterDelegate extends JsonWriterFactory, JsonValueWriter {
}
