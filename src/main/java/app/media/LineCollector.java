package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for digests and collected lines.
 */
public final class LineCollector {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private LineCollector() {}

    /** Lower-case hex, two digits a byte. */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 15];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 15];
        }
        return new String(chars);
    }

    /** A list holding the one value. */
    public static List wrap(String value) {
        List list = new ArrayList();
        list.add(value);
        return list;
    }

    /** Adds the builder's text to the segments. */
    public static void addSegment(StringBuilder builder, ArrayList segments) {
        segments.add(builder.toString());
    }

    public static StringBuilder appendTo(String text, StringBuilder builder) {
        return Base64TextUtils.appendTo(text, builder);
    }

    /** Appends the text to the builder and returns the builder. */
    public static StringBuilder append(String text, StringBuilder builder) {
        return Base64TextUtils.appendTo(text, builder);
    }
}
