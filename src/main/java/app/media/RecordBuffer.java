package app.media;

import java.io.IOException;
import java.util.Arrays;

/**
 * Bytes appended at the end and read from the front, with one mark to go back to.
 */
public final class RecordBuffer {
    private byte[] data = new byte[0];
    private int position;
    private int mark;

    /** The bytes not read yet. */
    public int available() {
        return data.length - position;
    }

    /** Adds the first length bytes of bytes at the end. */
    public void append(byte[] bytes, int length) {
        byte[] joined = Arrays.copyOf(Arrays.copyOfRange(data, position, data.length), data.length - position + length);
        System.arraycopy(bytes, 0, joined, data.length - position, length);
        mark -= position;
        data = joined;
        position = 0;
    }

    public void markPosition() {
        mark = position;
    }

    public void reset() throws IOException {
        if (mark < 0) {
            throw new IOException("Mark discarded");
        }
        position = mark;
    }

    /** Reads up to target.length bytes into target; returns how many it read. */
    public int read(byte[] target) throws IOException {
        int count = Math.min(target.length, available());
        System.arraycopy(data, position, target, 0, count);
        position += count;
        return count;
    }

    /** Adds the first length bytes of received application data at the end. */
    public void writeBytes(byte[] bytes, int length) {
        append(bytes, length);
    }
}
