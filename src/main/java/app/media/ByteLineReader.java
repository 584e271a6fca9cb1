package app.media;

import java.nio.charset.StandardCharsets;

/**
 * Reads data from position up to limit: UTF-8 text lines, or big-endian numbers and bytes.
 */
public final class ByteLineReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    public ByteLineReader(int position, int limit) {
        this.position = position;
        this.limit = limit;
    }

    /**
     * The next line without its "\n" or "\r\n" ending, or null at the limit.
     */
    public String readLine() {
        if (position >= limit) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != '\n' && data[end] != '\r') {
            end++;
        }
        String line = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end;
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    /** A big-endian 32-bit int. */
    public int readInt() {
        int value = (data[position] & 0xff) << 24 | (data[position + 1] & 0xff) << 16
                | (data[position + 2] & 0xff) << 8 | (data[position + 3] & 0xff);
        position += 4;
        return value;
    }

    /** A big-endian 64-bit long. */
    public long readLong() {
        long high = readInt() & 0xffffffffL;
        long low = readInt() & 0xffffffffL;
        return high << 32 | low;
    }

    /**
     * A big-endian unsigned 32-bit value that must fit in an int.
     */
    public int readUnsignedIntAsInt() {
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException("top bit not zero: " + value);
        }
        return value;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Copies length bytes into buffer at offset. */
    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /** Moves reader to position and reads the big-endian int there. */
    public static int readIntFrom(ByteLineReader reader, int position) {
        reader.position = position;
        return reader.readInt();
    }
}
