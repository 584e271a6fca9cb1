/*
 * Returns a fixed label for a state number, with each label decoded from a slice of a masked table
 * using its own key.
 */
package app.media;

public abstract class StateNames {
    public static String describeState(Integer num) {
        // Unboxing makes a null argument throw NullPointerException. Numbers 1 to 4 each have a
        // label, while 0, negatives and 5 or more all share the default label.
        switch (num) {
            case 1:
                return decodeString(24, 27, -3466);
            case 2:
                return decodeString(21, 24, -10209);
            case 3:
                return decodeString(10, 21, -6496);
            case 4:
                return decodeString(3, 10, -5740);
            default:
                return decodeString(0, 3, -1167);
        }
    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-1243, -1230, -1247, -5671, -5693, -5675, -5685, -5674, -5696, -5673, -6420, -6423, -6418, -6421, -6401, -6413, -6409, -6423, -6412, -6429, -6424, -10147, -10165, -10148, -3532, -3526, -3533};
}
