package app.media;

/**
 * A field converter that a TypeRecord may carry. Only an Adapter can be written to a parcel (in a
 * Holder); any other converter is kept in memory only.
 */
public interface FieldConverter {
    /** Turns a value as read from the parcel back into the field's value. */
    Object convertBack(Object value);
}
