package app.media;

/**
 * Byte strings over existing arrays.
 */
public final class ByteStrings {
    private ByteStrings() {
    }

    /** A byte string that keeps bytes itself, without a copy. */
    public static ArrayByteString wrap(byte[] bytes) {
        return new ArrayByteString(bytes);
    }

    /** The bytes as UTF-8 text. */
    public static String toText(byte[] bytes) {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
