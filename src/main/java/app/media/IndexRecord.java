package app.media;

/**
 * One entry of a file-backed buffer's index: the bytes it holds (its 8-byte block header
 * included), the bytes its block can take, and whether it is closed to further writes.
 */
public final class IndexRecord {
    public int size;
    public int capacity;
    public boolean closed;
}
