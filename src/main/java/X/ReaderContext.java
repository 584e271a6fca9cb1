package X;

/**
 * The decoder's cursor over its input.
 */
public final class ReaderContext {
    public final ByteReader reader;

    public ReaderContext(ByteReader reader) {
        this.reader = reader;
    }

    // A count as a Long, or a ReadFailure.
    public Object readSizeResult() {
        return reader.readVarint();
    }

    // A count; a failed read is thrown.
    public static long readLength(ReaderContext context) {
        Object size = context.readSizeResult();
        Requires.throwOnFailure(size);
        return CollectionFactory.toLong(size);
    }

    public Object readBytes(long count) {
        return reader.read(count);
    }
}
