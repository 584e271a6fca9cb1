/*
 * Shortens sequences of 200 chars or more to a short excerpt, marking each cut end with a
 * five-char marker; shorter sequences come back unchanged.
 */
package app.media;

public abstract class Truncator {
    private static short[] encoded = {-4784, -4784, -4784, -4784, -4784};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final CharSequence abbreviate(int position, CharSequence charSequence) {
        if (charSequence.length() >= 200) {
            String marker = decode(0, 5, -4738);
            StringBuilder sb;
            StringBuilder sb2;
            int start;
            // Position -1 keeps only the last 60 chars, behind a leading marker.
            if (position == -1) {
                start = charSequence.length() - 60;
                if (start <= 0) {
                    return charSequence;
                }
                sb = SharedHelpers.newBuilder(marker);
                SharedHelpers.appendChars(charSequence.subSequence(start, charSequence.length()), sb);
            } else {
                // Any other position keeps a 60-char window centred on it, clamped at both ends,
                // with a marker only on a side that was cut. For length 250, position 100 keeps
                // chars 70 to 130 with markers on both sides, and position 10 keeps 0 to 40 with
                // only a trailing marker.
                int windowStart = position - 30;
                start = windowStart;
                int windowEnd = position + 30;
                sb2 = SharedHelpers.newBuilder(start <= 0 ? "" : marker);
                marker = windowEnd >= charSequence.length() ? "" : marker;
                int clampedStart = windowStart < 0 ? 0 : windowStart;
                SharedHelpers.appendChars(charSequence.subSequence(clampedStart, windowEnd > charSequence.length() ? charSequence.length() : windowEnd), sb2);
                sb2.append(marker);
                return sb2.toString();
            }
            return sb.toString();
        }
        return charSequence;
    }
}
