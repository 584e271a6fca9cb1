package app.media;

/**
 * The value of a mount attribute.
 */
public interface AttributeValue {
}
