/*
 * Turns a mode number into a fixed label decoded from a slice of a masked table; the slices are
 * used out of table order.
 */
package app.media;

public abstract class TrackModeNames {
    public static String describeMode(Integer num) {
        // A null argument throws NullPointerException on unboxing. Modes 1 to 4 each get a label,
        // and any other value falls to the default slice, entries 0 to 8.
        switch (num) {
            case 1:
                return decodeString(31, 40, -7747);
            case 2:
                return decodeString(20, 31, -5741);
            case 3:
                return decodeString(17, 20, -2544);
            case 4:
                return decodeString(8, 17, -9756);
            default:
                return decodeString(0, 8, -6228);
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

    private static short[] encodedStrings = {-6168, -6163, -6145, -6172, -6157, -6150, -6173, -6168, -9818, -9795, -9808, -9823, -9819, -9802, -9802, -9819, -9795, -2472, -2468, -2493, -5693, -5695, -5668, -5676, -5695, -5674, -5696, -5696, -5670, -5691, -5674, -7687, -7684, -7698, -7691, -7710, -7695, -7692, -7701, -7688};
}
