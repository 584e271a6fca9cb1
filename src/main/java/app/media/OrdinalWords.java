/*
 * Maps an Integer from 1 to 10 to its own label and every other value to a default label; a null
 * Integer throws NullPointerException when unboxed.
 */
package app.media;

public abstract class OrdinalWords {
    private static short[] encodedData = {-3892, -3893, -3874, -3891, -3893, -3904, -3874, -3891, -3891, -3874, -3898, -2178, -2187, -2177, -2204, -2177, -2188, -2184, -2194, -2186, -2178, -2187, -2193, -8092, -8065, -8090, -8090, -1226, -1221, -1221, -1224, -1231, -1227, -1222, -5370, -5347, -5371, -5366, -5363, -5350, -5575, -5596, -5588, -5586, -5575, -5585, -5585, -5579, -5581, -5582, -5, -4, -6, -31, -26, -17, -1263, -1250, -1262, -1254, -303, -294, -304, -309, -293, -298, -290, -303, -297, -320, -10181, -10180, -10199, -10182, -10180, -10185, -10201, -10198, -10206, -10195, -10197, -10180, -9664, -9653, -9663, -9638, -9660, -9641, -9641, -9660, -9636};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String ordinalName(Integer ordinal) {
        // Labels are stored back to front: case 1 reads the last slice, 82 to 91, case 10 reads 11
        // to 23 and the default the first 11 entries, each with its own XOR key, so editing one
        // label means changing its range, its key and the table together.
        switch (ordinal.intValue()) {
            case 1:
                return decode(82, 91, -9723);
            case 2:
                return decode(70, 82, -10136);
            case 3:
                return decode(60, 70, -364);
            case 4:
                return decode(56, 60, -1185);
            case 5:
                return decode(50, 56, -88);
            case 6:
                return decode(40, 50, -5508);
            case 7:
                return decode(34, 40, -5304);
            case 8:
                return decode(27, 34, -1164);
            case 9:
                return decode(23, 27, -8150);
            case 10:
                return decode(11, 23, -2245);
            // 0, negatives and values above 10 fall here.
            default:
                return decode(0, 11, -3937);
        }
    }
}
