package app.media;

/**
 * Reads one value of an animated property (a number, a point, a scale ...) scaled by the given factor.
 */
public interface AnimatedValueParser {
    Object parseValue(AnimationJsonReader reader, float scale);
}
