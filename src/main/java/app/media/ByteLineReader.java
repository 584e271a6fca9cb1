package app.media;

import java.nio.charset.StandardCharsets;

/**
 * Reads UTF-8 text lines from data, from position up to limit.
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
}
