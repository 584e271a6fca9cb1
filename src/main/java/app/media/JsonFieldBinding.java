package app.media;

/**
 * Reads and writes one type's values as JSON, as its descriptor describes them.
 */
public interface JsonFieldBinding {
    Object read(JsonReaderSource source);

    void write(Object value, JsonWriterFactory writer);

    TypeRef getDescriptor();
}
