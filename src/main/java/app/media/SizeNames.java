/*
 * Returns a fixed label for a size code, with each label taken from its own slice of a masked
 * table.
 */
package app.media;

public abstract class SizeNames {
    public static String describeSize(Integer size) {
        // The Integer is unboxed, so null throws NullPointerException. Values 1 to 3 each have
        // their own label, and every other value, such as 0 or 4, gets the default one.
        switch (size) {
            case 1:
                return decodeString(15, 18, -3783);
            case 2:
                return decodeString(12, 15, -4989);
            case 3:
                return decodeString(4, 12, -3336);
            default:
                return decodeString(0, 4, -9544);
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

    private static short[] encodedStrings = {-9488, -9487, -9473, -9488, -3410, -3395, -3414, -3423, -3417, -3404, -3401, -3409, -4913, -4916, -4908, -3724, -3716, -3715};
}
