package app.media;

/**
 * Shared text helpers: length, prefix and prefix test.
 */
public final class ByteArrayUtil {
    private ByteArrayUtil() {
    }

    public static int length(String text) {
        return text.length();
    }

    /** The text before the index. */
    public static String prefix(String text, int end) {
        return text.substring(0, end);
    }

    /** Whether the text starts with the prefix. */
    public static boolean startsWithPrefix(String prefix, int flags, String text) {
        return text != null && text.startsWith(prefix);
    }

    /** A protocol message field's bytes, as a new array. */
    public static byte[] toByteArray(ByteStringResult bytes) {
        return bytes.copyBytes();
    }
}
