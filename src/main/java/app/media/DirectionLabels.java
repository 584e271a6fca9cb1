/*
 * Maps a two-valued ParcelableRefC to one of two labels decoded from encodedData.
 */
package app.media;

public abstract class DirectionLabels {
    private static short[] encodedData = {-7742, -7727, -7738, -7744, -7715, -7721, -7723, -7720, -10201, -10203, -10207, -10187, -10202, -10191};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * ref is checked by SharedChecks.checkNotNull before ordinal() is read. Only ordinals 0 and
     * 1 are accepted; any other throws.
     */
    public static final String directionName(ParcelableRefC ref) {
        SharedChecks.checkNotNull(ref, 0);
        int ordinal = ref.ordinal();

        // Ordinal 1 picks the six-character label at 8..14 and ordinal 0 the eight-character label
        // at 0..8, each slice with its own XOR key.
        if (ordinal != 1) {
            if (ordinal != 0) {
                throw ArrayFactory.unexpectedValue();
            }
            return decode(0, 8, -7788);
        }
        return decode(8, 14, -10124);
    }

}
