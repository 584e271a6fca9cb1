/*
 * Maps an Integer type code to a decoded label. Codes 0 through 3 each have their own label, and
 * any other value gets a default. The five slices (0-9, 9-17, 17-23, 23-30 and 30-41) cover all 41
 * table entries, each with its own key.
 */
package app.media;

public abstract class TypeLabels {
    private static short[] encodedStrings = {
            (short) -7231, (short) -7229, (short) -7220, (short) -7231,
            (short) -7225, (short) -7218, (short) -7218, (short) -7225,
            (short) -7226, (short) -4039, (short) -4042, (short) -4047,
            (short) -4042, (short) -4052, (short) -4041, (short) -4038,
            (short) -4037, (short) -10039, (short) -10024, (short) -10036,
            (short) -10038, (short) -10020, (short) -10019, (short) -3791,
            (short) -3786, (short) -3805, (short) -3792, (short) -3786,
            (short) -3801, (short) -3802, (short) -6187, (short) -6188,
            (short) -6193, (short) -6204, (short) -6200, (short) -6193,
            (short) -6182, (short) -6199, (short) -6193, (short) -6178,
            (short) -6177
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

    public static String describeType(Integer num) {
        // A null num throws on unboxing. Codes such as 4 or -1 get the default label decoded from
        // entries 0 to 8. Editing one slice's entries requires re-encoding them with the key used
        // for that case.
        switch (num.intValue()) {
            case 0:
                return decodeString(30, 41, -6245);
            case 1:
                return decodeString(23, 30, -3742);
            case 2:
                return decodeString(17, 23, -10087);
            case 3:
                return decodeString(9, 17, -3969);
            default:
                return decodeString(0, 9, -7294);
        }
    }
}
