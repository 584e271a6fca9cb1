package app.media;

/** Byte array stores. */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** Stores the two values ORed together at index. */
    public static void storeOr(byte[] bytes, int value, int other, int index) {
        bytes[index] = (byte) (value | other);
    }
}
