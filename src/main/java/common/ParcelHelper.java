package common;

/**
 * Writes words into byte arrays.
 */
public final class ParcelHelper {
    private ParcelHelper() {}

    /** Writes value little-endian at bytes[offset..offset+3]. */
    public static void putInt(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >>> 24);
    }
}
