package app.media;

import java.util.Comparator;

/**
 * Orders of byte arrays.
 */
public final class Byte2 {
    /** Byte by byte, each read unsigned; a shorter array that is a prefix of the other comes first. */
    public static final Comparator<byte[]> LEXICOGRAPHICAL_COMPARATOR = (left, right) -> {
        int length = Math.min(left.length, right.length);
        for (int i = 0; i < length; i++) {
            int difference = (left[i] & 0xff) - (right[i] & 0xff);
            if (difference != 0) {
                return difference;
            }
        }
        return left.length - right.length;
    };

    private Byte2() {
    }
}
