package app.media;

import java.util.Arrays;

import kotlin.ranges.IntRange;

public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * A copy of the bytes at the indices of range.
     */
    public static byte[] slice(IntRange range, byte[] bytes) {
        if (range.isEmpty()) {
            return new byte[0];
        }
        return Arrays.copyOfRange(bytes, range.getFirst(), range.getLast() + 1);
    }

    /** Joins the bytes, each turned into text by the formatter, with the separator between them. */
    public static String joinToString(String separator, Object formatter, byte[] bytes) {
        return ArrayUtils.encodeBytes(separator, formatter, bytes);
    }
}
