package app.media;

/**
 * Byte array helpers.
 */
public final class ByteSequences {
    private ByteSequences() {
    }

    /** The first array's bytes, then the second's. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
