package app.media;

/**
 * A closeable buffer over a byte array of a fixed size; closing lets the array go.
 */
public class ByteArrayBuffer implements CloseableValue {
    public final int size;
    public byte[] data;

    public ByteArrayBuffer(int size) {
        this.size = size;
        this.data = new byte[size];
    }

    @Override
    public int sizeInBytes() {
        return this.size;
    }

    @Override
    public synchronized void close() {
        this.data = null;
    }

    @Override
    public synchronized boolean isClosed() {
        return this.data == null;
    }
}
