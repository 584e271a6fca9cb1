package app.media;

import java.io.EOFException;

import okio.ByteString;

/**
 * A buffer of bytes in a ring of segments: written at the tail, read from the head. size counts the
 * unread bytes.
 */
public final class ByteWriter {
    public BufferSegment head;
    public long size;

    public ByteWriter(int i) {}

    /** The tail segment if it has room for minimum more bytes, else a new tail. */
    public BufferSegment writableSegment(int minimum) {
        if (this.head == null) {
            BufferSegment segment = new BufferSegment();
            segment.next = segment;
            segment.prev = segment;
            this.head = segment;
            return segment;
        }
        BufferSegment tail = this.head.prev;
        if (tail.limit + minimum > BufferSegment.SIZE) {
            BufferSegment segment = new BufferSegment();
            segment.prev = tail;
            segment.next = this.head;
            tail.next = segment;
            this.head.prev = segment;
            return segment;
        }
        return tail;
    }

    /** Writes text's chars from begin up to end in UTF-8. */
    public void writeUtf8(String text, int begin, int end) {
        write(ByteString.encodeUtf8(text.substring(begin, end)).toByteArray());
    }

    /** Writes value as one big-endian 32-bit entry: the trie that TrieWriter builds is read back as ints. */
    public void writeByte(int value) {
        write(new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    public byte readByte() throws EOFException {
        return readByteArray(1L)[0];
    }

    public byte[] readByteArray(long count) throws EOFException {
        if (count > this.size) {
            throw MapFactory.endOfInput();
        }
        byte[] result = new byte[(int) count];
        copyOut(result, true);
        return result;
    }

    public void skip(long count) throws EOFException {
        readByteArray(count);
    }

    /** The next count bytes as a key; they stay in the buffer. */
    public ByteString snapshotOf(int count) {
        byte[] result = new byte[count];
        copyOut(result, false);
        return ByteString.of(result);
    }

    /** Moves all unread bytes to the end of sink and returns how many, or -1 when there were none. */
    public long transferTo(ByteWriter sink) {
        long count = this.size;
        if (count == 0L) {
            return -1L;
        }
        byte[] bytes = new byte[(int) count];
        copyOut(bytes, true);
        sink.write(bytes);
        return count;
    }

    private void write(byte[] bytes) {
        int offset = 0;
        while (offset < bytes.length) {
            BufferSegment tail = writableSegment(1);
            int count = Math.min(bytes.length - offset, BufferSegment.SIZE - tail.limit);
            System.arraycopy(bytes, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            this.size += count;
        }
    }

    // Copies the next result.length unread bytes into result; consume takes them out of the buffer.
    private void copyOut(byte[] result, boolean consume) {
        BufferSegment segment = this.head;
        int pos = segment == null ? 0 : segment.pos;
        int offset = 0;
        while (offset < result.length) {
            int count = Math.min(result.length - offset, segment.limit - pos);
            System.arraycopy(segment.data, pos, result, offset, count);
            offset += count;
            pos += count;
            if (consume) {
                segment.pos = pos;
                this.size -= count;
            }
            if (pos == segment.limit) {
                BufferSegment next = segment.next;
                if (consume) {
                    BufferSegment.recycleHead(this, segment);
                }
                segment = next;
                pos = segment.pos;
            }
        }
    }
}
