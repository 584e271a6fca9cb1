package app.media;

/**
 * A mutable int shared between the steps of a stream.
 */
public final class IntHolder {
    public int element;
}
