/*
 * Thin argument checks that forward to SharedChecks, plus a bounds check for a byte range within a
 * buffer of a given size.
 */
package app.media;

public abstract class Preconditions {
    private static short[] encoded = {-2553, -2531, -2546, -2543, -2487, -4355, -4430, -4421, -4421, -4434, -4424, -4439,
            -4384, -6106, -6044, -6017, -6030, -6045, -6075, -6039, -6029, -6040, -6030, -6085};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /** The argument at the given position, which must not be null. */
    public static <T> T checkNotNull(T value, int index) {
        return SharedChecks.checkNotNull(value, index);
    }

    /** The buffer, which must not be null. */
    public static <T> T checkBuffer(T value) {
        return SharedChecks.checkBuffer(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return SharedChecks.areEqual(first, second);
    }

    public static final void checkRange(long size, long offset, long byteCount) {
        // A negative offset or byteCount makes the OR negative. Comparing size - offset with
        // byteCount avoids the overflow that offset + byteCount could hit. Example: size 10,
        // offset 4, byteCount 7 fails because 10 - 4 = 6 is less than 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = SharedHelpers.newBuilder();
            sb.append(decode(0, 5, -2444));
            sb.append(size);
            sb.append(decode(5, 13, -4387));
            sb.append(offset);
            // The message carries size, offset and byteCount.
            throw new ArrayIndexOutOfBoundsException(Arguments.buildMessage(decode(13, 24, -6138), sb, byteCount));
        }
    }
}
