package app.media;

/**
 * A JSON value that a writer puts into an array or an object: null, boolean, number, string, array
 * or object.
 */
public abstract class WriterEntry {
    public WriterEntry() {}
}
