/*
 * Fills STRINGS during class initialization with two decoded 10-character strings. They go into
 * slots 0 and 1 of an array supplied by CollectionFactory.
 */
package app.media;

public abstract class StringTable {
    private static short[] encoded = {556, 563, 574, 575, 565, 629, 562, 575, 556, 569, 5884, 5859, 5870, 5871, 5861, 5797, 5867, 5884, 5818, 5819};
    public static final String[] STRINGS;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        // The array must have at least two slots. Otherwise the store into slot 1 throws, and
        // class initialization fails.
        String[] strings = CollectionFactory.newStringArray();
        // Each string uses its own key over its half of the 20-entry table.
        strings[0] = decode(0, 10, 602);
        strings[1] = decode(10, 20, 5770);
        STRINGS = strings;
    }
}
