/*
 * Maps an Integer state code to a decoded label. Codes 0 to 5 each have their own label, and every
 * other value shares a default. Each label decodes its own slice of one table with its own key.
 * The seven slices together cover all 86 entries without overlap, but they are not in code order:
 * code 1 reads entries 78 to 85, while code 5 reads 22 to 33.
 */
package app.media;

public abstract class StateLabels {
    private static short[] encodedStrings = {
            (short) -4417, (short) -4424, (short) -4445, (short) -4420,
            (short) -4420, (short) -4439, (short) -4440, (short) -7972,
            (short) -7970, (short) -7991, (short) -7972, (short) -7987,
            (short) -7970, (short) -7991, (short) -7981, (short) -7969,
            (short) -7976, (short) -7987, (short) -7970, (short) -7976,
            (short) -7991, (short) -7992, (short) -8989, (short) -8988,
            (short) -8961, (short) -8992, (short) -8977, (short) -8989,
            (short) -8988, (short) -8975, (short) -8990, (short) -8988,
            (short) -8971, (short) -8972, (short) -5573, (short) -5588,
            (short) -5590, (short) -5594, (short) -5573, (short) -5587,
            (short) -5600, (short) -5593, (short) -5586, (short) -6948,
            (short) -6965, (short) -6963, (short) -6975, (short) -6948,
            (short) -6966, (short) -6969, (short) -6976, (short) -6967,
            (short) -6959, (short) -6947, (short) -6950, (short) -6961,
            (short) -6948, (short) -6950, (short) -6965, (short) -6966,
            (short) -4629, (short) -4612, (short) -4614, (short) -4618,
            (short) -4629, (short) -4611, (short) -4624, (short) -4617,
            (short) -4610, (short) -4634, (short) -4630, (short) -4627,
            (short) -4616, (short) -4629, (short) -4627, (short) -4624,
            (short) -4617, (short) -4610, (short) -827, (short) -825,
            (short) -816, (short) -827, (short) -812, (short) -825,
            (short) -816, (short) -815
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        // end is exclusive, so the call for code 0, (7, 22), yields 15 characters. Changing a key
        // or a slice bound garbles only that one label.
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static String describeState(Integer num) {
        // No null check comes before the switch, so a null num throws NullPointerException on
        // unboxing instead of reaching the default. Codes such as -1 or 6 get the default label
        // from entries 0 to 6.
        switch (num.intValue()) {
            case 0:
                return decodeString(7, 22, -8052);
            case 1:
                return decodeString(78, 86, -875);
            case 2:
                return decodeString(60, 78, -4679);
            case 3:
                return decodeString(43, 60, -7026);
            case 4:
                return decodeString(34, 43, -5527);
            case 5:
                return decodeString(22, 34, -9040);
            default:
                return decodeString(0, 7, -4372);
        }
    }
}
