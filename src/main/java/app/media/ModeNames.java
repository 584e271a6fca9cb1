/*
 * Turns an integer mode from 0 to 5 into a display name, with one fallback for every other value.
 * Each name is unmasked from its own contiguous slice of the shared table with its own key, and
 * the slices 0–14, 14–37, 37–61, 61–67, 67–82, 82–98 and 98–105 together cover the table with no
 * overlap.
 */
package app.media;

public abstract class ModeNames {
    private static short[] $ = new short[]{-5803, -5766, -5761, -5761, -5770, -5769, -5795, -5764, -5785, -5807, -5761, -5774, -5763, -5768, -3295, -3320, -3324, -3310, -3308, -3326, -3325, -3288, -3307, -3295, -3314, -3317, -3317, -3326, -3325, -3287, -3320, -3309, -3291, -3317, -3322, -3319, -3316, -8017, -8058, -8054, -8036, -8038, -8052, -8051, -8024, -8057, -8051, -8017, -8064, -8059, -8059, -8052, -8051, -8025, -8058, -8035, -8021, -8059, -8056, -8057, -8062, -4341, -4316, -4319, -4319, -4312, -4311, -4332, -4291, -4303, -4313, -4319, -4297, -4298, -4323, -4320, -4332, -4293, -4290, -4290, -4297, -4298, -2150, -2125, -2113, -2135, -2129, -2119, -2120, -2147, -2126, -2120, -2150, -2123, -2128, -2128, -2119, -2120, -8325, -8380, -8354, -8380, -8369, -8383, -8376};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    public static String getModeName(Integer num) {
        // A null Integer throws NullPointerException on unboxing, so the mode must be non-null.
        switch (num.intValue()) {
            case 0:
                // Mode 0 uses the final seven entries, 98 up to 105.
                return $(98, 105, -8403);
            case 1:
                return $(82, 98, -2084);
            case 2:
                return $(67, 82, -4270);
            case 3:
                return $(61, 67, -4275);
            case 4:
                return $(37, 61, -7959);
            case 5:
                // Mode 5 uses the 23 entries from 14 up to 37.
                return $(14, 37, -3225);
            default:
                // Any other value, such as 6 or -1, gets the name in the first 14 entries.
                return $(0, 14, -5869);
        }
    }
}
