package app.media;

/**
 * The schema of a message class that a SchemaFactory gives.
 */
public interface MessageClassSchema {
}
