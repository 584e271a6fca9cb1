package app.media;

import java.nio.charset.StandardCharsets;

/** Byte conversions of text. */
public final class ByteUtils {
    /** The characters as UTF-8 bytes. */
    public static byte[] toBytes(char[] chars) {
        return new String(chars).getBytes(StandardCharsets.UTF_8);
    }
}
