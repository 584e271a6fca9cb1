package app.media;

/**
 * A value of a response's tree that gives its own JSON form.
 */
public interface ChoiceValue {
    /** The JSON value (a WriterEntry) that stands for this one. */
    Object value();
}
