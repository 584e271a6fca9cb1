/*
 * Builds one ConfigHolder during class initialization from two strings decoded out of the same
 * table, passing them in order to ConfigPairImpl.
 */
package app.media;

public abstract class ConfigPair {
    private static short[] encoded = {5129, 5138, 5147, 5239, 5224, 5231, 5228, 1362, 1403, 1385, 1394, 1395, 1396, 1405, 1332, 1385, 1394, 1403, 1320, 1327, 1324, 1330, 1331};
    public static final ConfigHolder CONFIG;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        // The table holds two strings back to back, at entries 0–6 and 7–22, and each has its own
        // key. Together the two ranges cover all 23 entries.
        String first = decode(0, 7, 5210);
        String second = decode(7, 23, 1306);
        CONFIG = new ConfigPairImpl(first, second);
    }
}
