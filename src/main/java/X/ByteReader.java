package X;

import java.io.EOFException;

/**
 * Reads from a byte array: zigzag varints and runs of bytes. A read past the end returns a
 * Failure2 and leaves the position where it was.
 */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    // A zigzag-encoded LEB128 varint as a Long, so small negative numbers such as -1 take one byte.
    public Object readVarint() {
        long raw = 0;
        int shift = 0;
        int index = position;
        while (true) {
            if (index >= data.length) {
                return new Failure2(new EOFException("Varint runs past the end at " + position));
            }
            if (shift >= 64) {
                return new Failure2(new IllegalStateException("Varint too long at " + position));
            }
            int next = data[index++];
            raw |= (long) (next & 0x7F) << shift;
            shift += 7;
            if ((next & 0x80) == 0) {
                break;
            }
        }
        position = index;
        return Long.valueOf((raw >>> 1) ^ -(raw & 1));
    }

    // The next count bytes as a byte[].
    public Object read(long count) {
        if (count < 0 || count > data.length - position) {
            return new Failure2(new EOFException("Cannot read " + count + " bytes at " + position));
        }
        byte[] bytes = new byte[(int) count];
        System.arraycopy(data, position, bytes, 0, (int) count);
        position += (int) count;
        return bytes;
    }
}
