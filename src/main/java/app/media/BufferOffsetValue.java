/*
 * Immutable value that holds a ByteBuffer and a long offset and has the same equality, hashing and
 * text layout as a pair of those fields. Two instances are equal only when SharedChecks.areEqual
 * accepts the buffers and the offsets match exactly. The hash mixes the offset into a seed taken
 * from the buffer. toString wraps the buffer in two decoded table slices and lets ToStringFinisher
 * append the offset.
 */
package app.media;

import java.nio.ByteBuffer;

public final class BufferOffsetValue extends ValueBase {
    public final ByteBuffer buffer;
    public final long offset;

    public BufferOffsetValue(ByteBuffer buffer, long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BufferOffsetValue)) return false;

        BufferOffsetValue that = (BufferOffsetValue) other;
        return SharedChecks.areEqual(this.buffer, that.buffer) && this.offset == that.offset;
    }

    @Override
    public int hashCode() {
        int result = SharedHelpers.seedHash(this.buffer);
        return SharedHelpers.mixHash(this.offset, result);
    }

    /**
     * Returns a string of end minus start chars, each being encodedChars[start + i] XOR key cut to
     * 16 bits. Bounds outside the table throw ArrayIndexOutOfBoundsException, and start greater
     * than end throws on the array allocation.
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
        // Uses two keys, one per slice, so each slice can only be read with its own key, and the
        // slices 0–16 and 16–37 cover the whole table.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 16, 21488))
        .append(this.buffer)
        .append(decode(16, 37, 21566));
        return ToStringFinisher.appendLongAndFinish(sb, this.offset);
    }

    /**
     * Holds 37 entries, which matches the highest end index used by toString.
     */
    private static short[] encodedChars = new short[] {
        21425, 21381, 21396, 21401,
        21407, 21430, 21378, 21393,
        21405, 21397, 21464, 21396,
        21393, 21380, 21393, 21453,
        21522, 21534, 21582, 21580,
        21595, 21581, 21595, 21584,
        21578, 21599, 21578, 21591,
        21585, 21584, 21610, 21591,
        21587, 21595, 21611, 21581,
        21507
    };
}
