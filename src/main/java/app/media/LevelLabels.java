/*
 * Turns a nullable Integer level into one of four decoded labels: one for 1, one for 2, one for
 * null, and a shared one for every other value.
 */
package app.media;

public abstract class LevelLabels {
    private static short[] encodedStrings = {
            (short) -7841, (short) -7848, (short) -7869, (short) -7844,
            (short) -7844, (short) -7863, (short) -7864, (short) -6966,
            (short) -6963, (short) -6952, (short) -6965, (short) -6963,
            (short) -6948, (short) -6947, (short) -434, (short) -436,
            (short) -421, (short) -434, (short) -417, (short) -436,
            (short) -421, (short) -422, (short) -871, (short) -894,
            (short) -869, (short) -869
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static String describeLevel(Integer num) {
        // Null is checked before unboxing, so it gets its own label instead of throwing. Values
        // such as 0, 3 or -1 all fall through to the default label built from entries 0 to 6.
        if (num != null) {
            switch (num.intValue()) {
                case 1:
                    return decodeString(14, 22, -482);
                case 2:
                    return decodeString(7, 14, -7015);
                default:
                    return decodeString(0, 7, -7924);
            }
        } else {
            return decodeString(22, 26, -777);
        }
    }
}
