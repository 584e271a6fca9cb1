/*
 * Builds three StringEncoder constants at class load from strings decoded out of one XOR table.
 * Each group passes withValueAt a decoded first argument, an array of decoded strings ending in a
 * null slot, and that slot's index.
 */
package app.media;

public abstract class ConstantGroups {

    private static short[] encodedChars = {
            6226, 6225, 4487, 11499, 4350,

            5386, 3884, 587, 11575,

            11576, 4074, 4076, 5641, 5640,

            1723, 1719, 4696, 11374,

            7118, 4752, 7628
    };

    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int n = 0; n < end - start; ++ n) {
            chars[n] = (char) (encodedChars[start + n] ^ key);
        }
        return new String(chars);
    }

    /**
     * The list takes slices 0 to 16 in eleven pieces, at indices 0 to 10, so the null sits at
     * index 11, matching the last argument. The three groups between them use every table entry
     * exactly once: 0 to 16, then 16 to 17, 17 to 18, 18 to 19, 19 to 20 and 20 to 21.
     */
    public static final StringEncoder primaryConstants = StringEncoder.withValueAt(decode(16, 17, 4668), new String[]{
            decode(0, 2, 6204),
            decode(2, 3, 4576),
            decode(3, 4, 11396),
            decode(4, 5, 4234),
            decode(5, 6, 5497),
            decode(6, 7, 3913),
            decode(7, 8, 572),
            decode(8, 10, 11611),
            decode(10, 12, 3974),
            decode(12, 14, 5732),
            decode(14, 16, 1747),
            // index 11 is left free for withValueAt
            null
    }, 11);

    public static final StringEncoder secondaryConstants = StringEncoder.withValueAt(decode(18, 19, 7077), new String[]{
            decode(17, 18, 11294),
            null
    }, 1);

    public static final StringEncoder tertiaryConstants = StringEncoder.withValueAt(decode(20, 21, 7610), new String[]{
            decode(19, 20, 4862),
            null
    }, 1);

}
