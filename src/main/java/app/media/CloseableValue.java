package app.media;

/**
 * A pooled item that holds memory until it is closed.
 */
public interface CloseableValue {
    int sizeInBytes();

    void close();

    boolean isClosed();
}
