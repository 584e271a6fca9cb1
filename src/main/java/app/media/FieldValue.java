package app.media;

/**
 * A value of a tagged field: a number or a text, which the tagged lists key their values by.
 */
public interface FieldValue {
}
