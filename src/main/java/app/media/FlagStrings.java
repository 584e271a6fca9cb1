/*
 * Chooses three label strings once, at class load, from a single XOR table. Each label has a debug
 * form and a normal form, and DebugFlags.enabled decides which one is decoded.
 */
package app.media;

public abstract class FlagStrings {

    /**
     * Holds six runs of 27, 23, 25, 21, 19 and 23 entries, 138 in all.
     */
    private static short[] encodedChars = {
            4521, 4517, 4519, 4580, 4524, 4523, 4521, 4527, 4520, 4517, 4517, 4513, 4580, 4523, 4538, 4538, 4519, 4523, 4516, 4523, 4525, 4527, 4536, 4580, 4526, 4527, 4540,

            72, 68, 70, 5, 77, 74, 72, 78, 73, 68, 68, 64, 5, 88, 82, 88, 95, 78, 70, 5, 79, 78, 93,

            314, 310, 308, 375, 319, 312, 314, 316, 315, 310, 310, 306, 375, 298, 316, 299, 303, 304, 314, 316, 298, 375, 317, 316, 303,

            1480, 1476, 1478, 1413, 1485, 1482, 1480, 1486, 1481, 1476, 1476, 1472, 1413, 1496, 1486, 1497, 1501, 1474, 1480, 1486, 1496,

            7201, 7213, 7215, 7276, 7204, 7203, 7201, 7207, 7200, 7213, 7213, 7209, 7276, 7217, 7227, 7217, 7222, 7207, 7215,

            12128, 12140, 12142, 12077, 12133, 12130, 12128, 12134, 12129, 12140, 12140, 12136, 12077, 12130, 12147, 12147, 12142, 12130, 12141, 12130, 12132, 12134, 12145
    };

    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int n = 0; n < end - start; ++ n) {
            chars[n] = (char) (encodedChars[start + n] ^ key);
        }
        return new String(chars);
    }

    public static final String firstLabel;
    public static final String secondLabel;
    public static final String thirdLabel;

    static {
        // Read once, so the choice is fixed for the life of the loaded class. Debug labels use
        // slices 0 to 75 in order; normal labels use the last three runs in reverse order: 115 to
        // 138, 96 to 115 and 75 to 96.
        boolean debug = DebugFlags.enabled;
        firstLabel = debug ? decode(0, 27, 4554) : decode(115, 138, 12035);
        secondLabel = debug ? decode(27, 50, 43) : decode(96, 115, 7234);
        thirdLabel = debug ? decode(50, 75, 345) : decode(75, 96, 1451);
    }

}
