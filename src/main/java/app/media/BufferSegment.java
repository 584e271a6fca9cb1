package app.media;

/**
 * A piece of a ByteWriter's bytes: data from pos up to limit is unread. A buffer's segments form a ring.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    /** Takes the buffer's read-out head segment out of its ring. */
    public static void recycleHead(ByteWriter buffer, BufferSegment segment) {
        buffer.head = segment.next == segment ? null : segment.next;
        segment.prev.next = segment.next;
        segment.next.prev = segment.prev;
        segment.next = null;
        segment.prev = null;
    }
}
