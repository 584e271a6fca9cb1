package app.media;

/**
 * Reads one value of an animated property (a number, a point, a scale ...) scaled by the given factor.
 */
public interface AnimatedValueParser {
    Object parseValue(JsonReader2 reader, float scale);
}
