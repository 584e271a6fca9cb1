package app.media;

/**
 * Thrown, and reported as a soft error, when a feature that the configuration turned off is used.
 */
public class UnsupportedFeatureException extends IllegalArgumentException {
}
