package app.media;

/**
 * A slice of application data to send: length bytes of data from offset.
 */
public final class RecordChunk {
    public final byte[] data;
    public final int offset;
    public final int length;

    public RecordChunk(byte[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
