/*
 * Maps an Integer flag to one of two fixed labels in each of two label sets; the value 1 selects
 * the second label of each set and every other value selects the first.
 */
package app.media;

public abstract class VideoCodecLabels {
    private static short[] encodedStrings = {-8118, -8107, -8104, -8103, -8109, -8173, -8099, -8118, -8097, -2803, -2798, -2785,
            -2786, -2796, -2732, -2797, -2786, -2803, -2792, -6462, -6472, -6468, -6466, -8975, -9077, -9073, -9076};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static String getFirstLabel(Integer num) {
        // 1 - num is zero only when num is 1, so 1 reaches the last return and any other value, 0
        // or negative included, reaches the first.
        if (1 - num.intValue() != 0) {
            return decodeString(0, 9, -8132);
        }
        return decodeString(9, 19, -2693);
    }

    public static String getSecondLabel(Integer num) {
        if (1 - num.intValue() != 0) {
            return decodeString(19, 23, -6518);
        }
        return decodeString(23, 27, -9031);
    }
}
