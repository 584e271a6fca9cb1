/*
 * Cursor over a byte array that reads single bytes, zigzag-encoded varints and fixed-length
 * slices, returning either a value or a Failure object instead of throwing. position is the shared
 * state: each successful read advances it, so fields must be read in the order they were written.
 * readVarint pulls bytes through readByte, so a varint that fails partway leaves position past the
 * bytes it consumed, while readByte and readBytes leave it unchanged on failure.
 */
package app.media;

public final class ByteReader {
    private static short[] encoded = new short[]{-4165, -4198, -4223, -4139, -4208, -4197, -4198, -4224, -4206, -4195, -4139, -4207, -4204, -4223, -4204, -4133, -4745, -4770, -4779, -4772, -4785, -4781, -4837, -4782, -4792, -4837, -4780, -4786, -4785, -4837, -4780, -4771, -4837, -4775, -4780, -4786, -4779, -4769, -4792, -4843, -4660, -4627, -4618, -4702, -4633, -4628, -4627, -4617, -4635, -4630, -4702, -4634, -4637, -4618, -4637, -4692};
    /**
     * Index of the next unread byte; starts at 0 and only moves forward.
     */
    public int position;
    public final byte[] data;

    /**
     * Decodes encoded[i..i2) by XOR with i3 to build error messages.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ByteReader(byte[] bArr) {
        this.data = bArr;
    }

    public final Object readByte() {
        int i = this.position;
        byte[] bArr = this.data;
        // At the end of data nothing is consumed and a failure result is returned instead of a
        // ByteWrapper.
        if (i >= bArr.length) {
            return ResultFailures.create(Errors.create(decode(0, 16, -4107)));
        }
        byte b = bArr[i];
        this.position = i + 1;
        return new ByteWrapper(b);
    }

    public final Object readVarint() {
        long j = 0;
        int i = 0;
        Object obj;
        while (true) {
            Object readByte = readByte();
            Throwable error = ResultErrors.exceptionOrNull(readByte);
            if (error != null) {
                obj = FailureWrappers.wrap(error);
                break;
            }
            byte b = ((ByteWrapper) readByte).value;
            // Flipping the sign bit on both sides makes this an unsigned comparison of the byte
            // value with 0x80, since -2147483520 is 0x80000080; for example 0x05 compares below
            // and 0xAC above.
            int compared = UnsignedCompare.compare(b & 0xff ^ 0x80000000, -2147483520);
            long unsignedByte = 0xffL & b;
            // a byte below 0x80 ends the varint
            if (compared < 0) {
                // The final byte is OR-ed in whole at the current shift; its top bit is already
                // clear.
                obj = new VarintValue(j | unsignedByte << i);
                break;
            }
            // Continuation bytes add only their low seven bits; for example 0xAC then 0x02 gives
            // 0x2C | (2 << 7) = 300.
            j |= (unsignedByte & 0x7fL) << i;
            i += 7;
            // Shifts run 0, 7, ..., 63, so a terminating byte at shift 63 is still accepted, but a
            // tenth continuation byte pushes the shift to 70 and fails.
            if (i > 63) {
                obj = ResultFailures.create(new VarintOverflowException());
                break;
            }
        }
        if (!(obj instanceof Failure)) {
            obj = ((VarintValue) obj).value;
        }
        if (!(obj instanceof Failure)) {
            // Zigzag maps raw 300 to 150 and raw 3 to -2, since -(3 & 1) ^ (3 >>> 1) is -1 ^ 1.
            long raw = Values.unboxLong(obj);
            // zigzag decoding
            obj = -(raw & 1L) ^ raw >>> 1;
        }
        return obj;
    }

    public final Object readBytes(int i) {
        // A negative length fails before position or data are touched.
        if (i < 0) {
            return ResultFailures.create(Errors.create(decode(16, 40, -4805)));
        }
        int start = this.position;
        int i2 = start + i;
        byte[] bArr = this.data;
        // Comparing against the remaining byte count avoids relying on start + i, which can
        // overflow for a very large i.
        if (i > bArr.length - start) {
            return ResultFailures.create(Errors.create(decode(40, 56, -4734)));
        }
        // A zero length yields a fresh empty array and leaves position alone.
        if (i == 0) {
            return new byte[0];
        }
        // Copies the range from start up to start + i; position advances only after the copy.
        byte[] slice = ByteArrays.slice(IntRanges.until(start, i2), bArr);
        this.position += i;
        return slice;
    }
}
