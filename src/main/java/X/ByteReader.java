package X;

/**
 * Reads from a byte array through the project's reader, app.media.ByteReader: zigzag varints and
 * runs of bytes. A failed read returns a ReadFailure.
 */
public final class ByteReader {
    public final app.media.ByteReader source;

    public ByteReader(byte[] data) {
        this.source = new app.media.ByteReader(data);
    }

    // The reader's failures in this package's ReadFailure.
    private static Object wrap(Object result) {
        return result instanceof app.media.FailedCall ? new ReadFailure(((app.media.FailedCall) result).exception) : result;
    }

    // A zigzag-encoded LEB128 varint as a Long, so small negative numbers such as -1 take one byte.
    public Object readVarint() {
        return wrap(source.readVarint());
    }

    // The next count bytes as a byte[]; a count past the int range is read as -1, which fails.
    public Object read(long count) {
        return wrap(source.readBytes(count == (int) count ? (int) count : -1));
    }
}
