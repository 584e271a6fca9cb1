package app.media;

/**
 * Converts the values of a link response (LinkResponseParser.converter).
 */
public interface ConverterSource {
}
