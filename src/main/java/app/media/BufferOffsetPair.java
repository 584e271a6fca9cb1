/*
 * Immutable value that pairs a ByteBuffer with a long offset and compares and hashes them
 * together. equals checks the buffer through SharedChecks.areEqual and the offset with ==.
 * hashCode seeds from the buffer and mixes in the offset, so pairs that are equal also hash equal.
 * toString puts the buffer between two decoded slices of the character table and lets
 * ToStringFinisher append the offset.
 */
package app.media;

import java.nio.ByteBuffer;

public final class BufferOffsetPair extends ValueBase {
    public final ByteBuffer buffer;
    public final long offset;

    public BufferOffsetPair(ByteBuffer buffer, long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BufferOffsetPair)) return false;

        BufferOffsetPair that = (BufferOffsetPair) other;
        return SharedChecks.areEqual(this.buffer, that.buffer) && this.offset == that.offset;
    }

    @Override
    public int hashCode() {
        int result = SharedHelpers.seedHash(this.buffer);
        return SharedHelpers.mixHash(this.offset, result);
    }

    /**
     * Builds the text for indexes start (inclusive) to end (exclusive) of encodedChars by XORing
     * each entry with key and keeping the low 16 bits as a char. If start is greater than end, the
     * array length is negative and this throws. An end beyond the table length also throws.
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
        // The slices 0–16 and 16–37 together cover all 37 table entries: the first goes before the
        // buffer and the second after it.
        StringBuilder sb = SharedHelpers.newBuilder()
        .append(decode(0, 16, 21549))
        .append(this.buffer)
        .append(decode(16, 37, 24142));
        return ToStringFinisher.appendLongAndFinish(sb, this.offset);
    }

    /**
     * Static table shared by every decode call in this class, so the slice bounds in toString must
     * stay within its 37 entries.
     */
    private static short[] encodedChars = new short[] {
        21627, 21572, 21577, 21576,
        21570, 21611, 21599, 21580,
        21568, 21576, 21509, 21577,
        21580, 21593, 21580, 21520,
        24162, 24174, 24126, 24124,
        24107, 24125, 24107, 24096,
        24122, 24111, 24122, 24103,
        24097, 24096, 24090, 24103,
        24099, 24107, 24091, 24125,
        24179
    };
}
