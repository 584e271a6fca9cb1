package app.media;

/**
 * Gives the schema of the message classes that it supports.
 */
public interface SchemaFactory {
    boolean isSupported(Class cls);

    MessageClassSchema schemaFor(Class cls);
}
