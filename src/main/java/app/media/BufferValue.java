/*
 * Immutable wrapper around a single ByteBuffer, used as a value whose equality and hash come from
 * that buffer. toString puts a decoded 16-entry prefix before the buffer and lets ComposeChanges
 * finish the text.
 */
package app.media;

import java.nio.ByteBuffer;

public final class BufferValue extends ValueBase {
    public final ByteBuffer buffer;

    public BufferValue(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BufferValue)) return false;

        BufferValue that = (BufferValue) other;
        return SharedChecks.areEqual(this.buffer, that.buffer);
    }

    @Override
    public int hashCode() {
        // ByteBuffer.hashCode depends on the buffer's remaining content, so changing the buffer's
        // position or bytes changes this hash. A null buffer throws here, while equals still runs
        // through SharedChecks.
        return this.buffer.hashCode();
    }

    /**
     * XORs each table entry in the range start to end with key and keeps the low 16 bits as a
     * char.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    @Override
    public String toString() {
        // The slice 0–16 covers the whole 16-entry table.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 16, 30256));
        return ComposeChanges.appendAndFinish(this.buffer, sb);
    }

    private static short[] encodedChars = new short[] {
        30310, 30297, 30292, 30293,
        30303, 30323, 30303, 30292,
        30293, 30291, 30232, 30292,
        30289, 30276, 30289, 30221
    };
}
