package app.media;

/**
 * Byte reads and writes at a long index into a byte array.
 */
public final class UnsafeBytes {
    private UnsafeBytes() {
    }

    public static byte getByte(byte[] bytes, long index) {
        return bytes[(int) index];
    }

    public static void putByte(byte[] bytes, long index, byte value) {
        bytes[(int) index] = value;
    }
}
