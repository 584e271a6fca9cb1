package app.media;

/**
 * Turns one value into another (a JSON object into a field of it, a record handle into its value ...).
 */
public interface Converter {
    Object convert(Object obj);
}
