/*
 * Parses protobuf-style wire data from a byte array. readField stores one field's value for a
 * given tag into an UnknownFieldStore, and the varint and length-delimited readers decode
 * primitive values. Each reader returns the position just past what it consumed and leaves the
 * decoded value in the shared WireInput (int32, int64 or bytes), so a caller must read that field
 * right after the call, before the next read overwrites it. Groups recurse into readField until
 * they reach their end-group tag.
 */
package app.media;

public abstract class WireReader {
    private static short[] encoded = {-5930, -5903, -5895, -5892, -5899, -5900, -5968, -5916, -5889, -5968, -5920, -5903,
            -5918, -5917, -5899, -5968, -5916, -5896, -5899, -5968, -5891, -5899, -5917, -5917, -5903, -5897, -5899,
            -5954, -6340, -6370, -6397, -6376, -6397, -6385, -6397, -6400, -6324, -6399, -6391, -6369, -6369, -6387,
            -6389, -6391, -6324, -6385, -6397, -6398, -6376, -6387, -6395, -6398, -6391, -6392, -6324, -6387, -6398,
            -6324, -6395, -6398, -6374, -6387, -6400, -6395, -6392, -6324, -6376, -6387, -6389, -6324, -6332, -6378,
            -6391, -6370, -6397, -6331, -6334};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The low three bits of tag give the wire type, and tag >>> 3 gives the field number. Field
     * number 0, wire type 4 (end group), and types 6 and 7 all reach the final throw. Fixed64 and
     * fixed32 values are read little-endian and advance the position by 8 and 4.
     */
    public static int readField(WireInput wireInput, UnknownFieldStore fieldSet, byte[] buffer, int tag, int position, int limit) {
        try {
            int pos = position;

            if (!(tag >>> 3 == 0)) {
                int wireType = tag & 7;
                if (wireType == 0) {

                    int next = readVarint64(wireInput, buffer, pos);
                    fieldSet.addField(tag, wireInput.int64);
                    return next;
                } else if (wireType == 1) {

                    fieldSet.addField(tag, ParcelHelper.readLongLE(buffer, pos));
                    return pos + 8;
                } else if (wireType == 2) {

                    int start = readVarint32(wireInput, buffer, pos);
                    int length = wireInput.int32;
                    // A zero length shares the EMPTY sequence instead of copying. Otherwise length
                    // bytes from start are copied; for example, start 10 with length 3 copies
                    // bytes 10 to 12 and returns 13.
                    fieldSet.addField(tag, length == 0 ? ByteSequence.EMPTY : new ArrayByteSequence(ByteSequence.FACTORY.copyFrom(buffer, start, length)));
                    return start + length;
                } else if (wireType == 3) {

                    // A group runs until the matching end-group tag.
                    UnknownFieldStore group = new UnknownFieldStore();
                    // The end-group tag keeps the field number and replaces the wire type with 4;
                    // for example, tag 19 (field 2, type 3) expects 20.
                    int endGroupTag = (tag & -8) | 4;
                    int innerTag = 0;
                    while (pos < limit) {
                        int afterTag = readVarint32(wireInput, buffer, pos);
                        innerTag = wireInput.int32;
                        if (innerTag == endGroupTag) {
                            pos = afterTag;
                            break;
                        }
                        pos = readField(wireInput, group, buffer, innerTag, afterTag, limit);
                    }
                    // If the input ends before the end-group tag appears, innerTag never equals
                    // endGroupTag, so the group is rejected instead of being stored.
                    if (pos <= limit && innerTag == endGroupTag) {
                        fieldSet.addField(tag, group);
                        return pos;
                    }
                    throw new WireFormatException(decode(0, 28, -6000));
                } else if (!(wireType == 4)) {
                    if (wireType == 5) {
                        fieldSet.addField(tag, ParcelHelper.readIntLE(buffer, pos));
                        return pos + 4;
                    }
                }
            }
            throw new WireFormatException(decode(28, 77, -6292));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Fast path for one-byte values: a non-negative byte has its high bit clear, so it is the
     * whole value; for example, 0x05 gives 5 and returns position + 1.
     */
    public static int readVarint32(WireInput wireInput, byte[] buffer, int position) {

        int next = position + 1;
        byte b = buffer[position];
        if (b >= (byte) 0) {

            wireInput.int32 = b;

            return next;
        }
        return readVarint32Slow(wireInput, buffer, b, next);
    }

    /**
     * Adds 7 bits per byte, lowest group first, until it reads a byte with the high bit clear. For
     * example, for bytes 0xAC 0x02 the first byte is negative, so result = 0x2C | (2 << 7) = 300,
     * the loop is skipped, and the method returns position + 2.
     */
    public static int readVarint64(WireInput wireInput, byte[] buffer, int position) {
        int next = position + 1;
        long first = (long) buffer[position];
        if (first >= 0) {
            wireInput.int64 = first;
            return next;
        }
        int pos = next + 1;
        byte b = buffer[next];
        long result = (first & 127) | ((long) ((b & 127) << 7));
        int shift = 7;
        while (b < 0) {
            shift += 7;
            b = buffer[pos];
            result |= ((long) (b & 127)) << shift;
            pos++;
        }
        wireInput.int64 = result;
        return pos;
    }

    public static int readLengthDelimited(WireInput wireInput, byte[] buffer, int position) {
        int start = readVarint32(wireInput, buffer, position);
        int length = wireInput.int32;
        wireInput.bytes = length == 0 ? ByteSequence.EMPTY : new ArrayByteSequence(ByteSequence.FACTORY.copyFrom(buffer, start, length));
        return start + length;
    }

    /**
     * firstByte is the first byte, already read and negative; each later byte ORs in 7 more bits.
     * The last byte is ORed in without masking because its high bit is clear, and at the fifth
     * byte any bits shifted past bit 31 are lost.
     */
    public static int readVarint32Slow(WireInput wireInput, byte[] buffer, int firstByte, int position) {
        int result = firstByte & 127;
        int pos = position + 1;
        byte b = buffer[position];
        if (b >= 0) {
            wireInput.int32 = result | (b << 7);
            return pos;
        }
        result |= (b & 127) << 7;
        int next = pos + 1;
        b = buffer[pos];
        if (b >= 0) {
            wireInput.int32 = result | (b << 14);
            return next;
        }
        result |= (b & 127) << 14;
        pos = next + 1;
        b = buffer[next];
        if (b >= 0) {
            wireInput.int32 = result | (b << 21);
            return pos;
        }
        result |= (b & 127) << 21;
        next = pos + 1;
        b = buffer[pos];
        if (b >= 0) {
            wireInput.int32 = result | (b << 28);
            return next;
        }
        result |= (b & 127) << 28;
        // Skip the remaining bytes of an overlong varint; only the low 32 bits are kept.
        while (true) {
            pos = next + 1;
            if (buffer[next] >= 0) {
                wireInput.int32 = result;
                return pos;
            }
            next = pos;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
