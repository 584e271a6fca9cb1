/*
 * Accumulates bytes in a growable array, writing multi-byte values high byte first. Each write
 * method checks that position plus its byte count fits in buffer, calls ensureCapacity if it does
 * not, stores the bytes and moves position past them. putShortAt ends several writers and sets
 * position itself, so callers add nothing to position afterwards. writeString encodes text in a
 * UTF-8 variant and can patch a two-byte length field written earlier.
 */
package app.media;

public class ArrayByteWriter {
    private static short[] encodedChars = {-4000, -4025, -4003, -4020, -4005, -4025, -4024, -4027, -4087, -4020, -4005, -4005, -4026, -4005, -4213, -4214, -4200, -4122, -4098, -4179, -4182, -4180, -4169, -4176, -4167, -4098, -4182, -4175, -4175, -4098, -4174, -4161, -4180, -4167, -4165};

    // Decodes an XOR-obfuscated slice of encodedChars.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an end index, not a count, so the slice holds length minus offset
        // chars.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(chars);
    }
    /**
     * Only the first position bytes are content; copyTo and the capacity checks rely on that.
     */
    public byte[] buffer;
    public int position;

    public ArrayByteWriter() {
        this.buffer = new byte[64];
    }

    /**
     * Throws if position already exceeds the array. Otherwise the new size is the larger of twice
     * the old size and position plus extraBytes, and only used bytes are copied: 64 bytes at
     * position 62 needing 4 becomes 128, and needing 100 becomes 162.
     */
    public static void ensureCapacity(ArrayByteWriter byteWriter, int extraBytes) {
        int used = byteWriter.position;
        byte[] oldBuffer = byteWriter.buffer;
        int length = oldBuffer.length;
        if (used > length) {
            throw Errors.newException(decodeString(0, 14, -4055));
        }
        int required = used + extraBytes;
        int doubled = length * 2;
        byte[] newBuffer = new byte[doubled > required ? doubled : required];
        System.arraycopy(oldBuffer, 0, newBuffer, 0, used);
        byteWriter.buffer = newBuffer;
    }

    public static void copyTo(ArrayByteWriter byteWriter, ArrayByteWriter targetWriter) {
        targetWriter.writeBytes(byteWriter.buffer, 0, byteWriter.position);
    }

    /**
     * Writes bits 15-8 then bits 7-0 at offset and offset+1, so 0x1234 gives 0x12, 0x34, then sets
     * position to offset+2 whatever it held before.
     */
    public static void putShortAt(ArrayByteWriter byteWriter, byte[] target, int offset, int value) {
        int next = offset + 1;
        target[offset] = (byte) (value >>> 8);
        target[next] = (byte) value;
        byteWriter.position = next + 1;
    }

    public void writeByte(int value) {
        int offset = this.position;
        if (offset + 1 > this.buffer.length) {
            ensureCapacity(this, 1);
        }
        this.buffer[offset] = (byte) value;
        this.position = offset + 1;
    }

    public void writeInt(int value) {
        int offset = this.position;
        if (offset + 4 > this.buffer.length) {
            ensureCapacity(this, 4);
        }
        byte[] data = this.buffer;
        int next = offset + 1;
        // Bits 31-24 go in through putByte and bits 23-16 at offset+1; putShortAt then writes the
        // low 16 bits at the offset putByte returned and moves position past them.
        int lowOffset = MapFactory.putByte(value >>> 24, data, offset, next);
        data[next] = (byte) (value >>> 16);
        putShortAt(this, data, lowOffset, value);
    }

    public void writeShort(int value) {
        int offset = this.position;
        if (offset + 2 > this.buffer.length) {
            ensureCapacity(this, 2);
        }
        putShortAt(this, this.buffer, offset, value);
    }

    public final void writeShortAndByte(int first, int second) {
        int offset = this.position;
        if (offset + 2 > this.buffer.length) {
            ensureCapacity(this, 2);
        }
        byte[] data = this.buffer;
        int next = offset + 1;
        int end = MapFactory.putByte(first, data, offset, next);
        data[next] = (byte) second;
        this.position = end;
    }

    public final void writeByteAndShort(int byteValue, int shortValue) {
        int offset = this.position;
        if (offset + 3 > this.buffer.length) {
            ensureCapacity(this, 3);
        }
        byte[] data = this.buffer;
        data[offset] = (byte) byteValue;
        putShortAt(this, data, offset + 1, shortValue);
    }

    public final void writeByteShortShort(int byteValue, int firstShort, int secondShort) {
        int offset = this.position;
        if (offset + 5 > this.buffer.length) {
            ensureCapacity(this, 5);
        }
        // Layout is one byte, then firstShort high and low, then secondShort high and low, five
        // bytes in all, with the final putShortAt setting position.
        byte[] data = this.buffer;
        int next = offset + 1;
        int lowOffset = MapFactory.putByte(byteValue, data, offset, next);
        int secondOffset = MapFactory.putByte(firstShort >>> 8, data, next, lowOffset);
        data[lowOffset] = (byte) firstShort;
        putShortAt(this, data, secondOffset, secondShort);
    }

    public final void writeString(String str, int start, int maxLength) {
        // byteLength starts at start, not zero, so the maxLength check counts those start
        // positions plus the encoded size of the rest.
        int length = str.length();
        int byteLength = start;
        for (int i = start; i < length; i++) {
            char c = str.charAt(i);
            // Chars 1-127 take one byte, 0 and 128-2047 take two, and anything above 2047 takes
            // three.
            if (c >= 1 && c <= 127) {
                byteLength++;
            } else if (c > 2047) {
                byteLength += 3;
            } else {
                byteLength += 2;
            }
        }
        if (byteLength > maxLength) {
            throw SharedHelpers.newException(decodeString(14, 35, -4130));
        }
        int end = this.position;
        // Patches the two-byte length prefix written before the string, if there is one.
        int lengthOffset = (end - start) - 2;
        if (lengthOffset >= 0) {
            ArrayUtil.putTwoBytes(byteLength >>> 8, this.buffer, lengthOffset, byteLength);
        }
        // Room is reserved only for the bytes written from start onward, byteLength minus start.
        if ((end + byteLength) - start > this.buffer.length) {
            ensureCapacity(this, byteLength - start);
        }
        int offset = this.position;
        while (start < length) {
            char c = str.charAt(start);
            if (c >= 1 && c <= 127) {
                byte[] data = this.buffer;
                int next = offset + 1;
                data[offset] = (byte) c;
                offset = next;
            } else if (c > 2047) {
                byte[] data = this.buffer;
                int second = offset + 1;
                // Three-byte form puts the top 4 bits under 1110 and two 6-bit groups under 10,
                // with '?' (63) as the 6-bit mask, so 0x20AC becomes E2 82 AC.
                int third = MapFactory.putByte((c >> 12) & 15 | 224, data, offset, second);
                int after = MapFactory.putByte(((c >> 6) & 63) | 128, data, second, third);
                data[third] = (byte) ((c & '?') | 128);
                offset = after;
            } else {
                byte[] data = this.buffer;
                int second = offset + 1;
                // Two-byte form puts the top 5 bits under 110 and the low 6 under 10, so 0xE9
                // becomes C3 A9 and a zero char becomes C0 80.
                int after = MapFactory.putByte(((c >> 6) & 31) | 192, data, offset, second);
                data[second] = (byte) ((c & '?') | 128);
                offset = after;
            }
            start++;
        }
        this.position = offset;
    }

    public void writeBytes(byte[] bytes, int offset, int count) {
        if (this.position + count > this.buffer.length) {
            ensureCapacity(this, count);
        }
        // A null array skips the copy, but position still advances by count over whatever those
        // bytes already hold.
        if (bytes != null) {
            System.arraycopy(bytes, offset, this.buffer, this.position, count);
        }
        this.position += count;
    }

    /**
     * Leaves buffer null, so it must be assigned before any write.
     */
    public ArrayByteWriter(int unused) {
    }
}
