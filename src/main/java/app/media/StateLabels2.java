/*
 * Gives a label for a state Integer: 1 and 2 have their own, every other value gets the default,
 * and null throws on unboxing.
 */
package app.media;

public abstract class StateLabels2 {
    private static short[] encodedData = {-3327, -3290, -3277, -3296, -3290, -3057, -3036, -3026, -8215, -8241, -8252, -8226, -8241, -8232};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String stateName(Integer state) {
        // Case 1 decodes six characters, case 2 three and the default five.
        switch (state.intValue()) {
            case 1:
                return decode(8, 14, -8278);
            case 2:
                return decode(5, 8, -2998);
            default:
                return decode(0, 5, -3246);
        }
    }
}
