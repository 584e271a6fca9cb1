package app.media;

/**
 * A bundle of values that a request yields (ExtraBundle.java): read back from its start, given
 * further values, and asked whether it holds nothing or was cancelled.
 */
public interface ResultBundle {
    boolean isCancelled();

    boolean isEmpty();

    void rewind();

    void putValue(String key, Object value);
}
