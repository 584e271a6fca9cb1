package app.media;

/**
 * Base of the values that a descriptor field holds.
 */
public abstract class FieldMarker {
}
