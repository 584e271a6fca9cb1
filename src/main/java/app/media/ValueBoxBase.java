package app.media;

/**
 * Base of the immutable one-value boxes.
 */
public abstract class ValueBoxBase {
}
