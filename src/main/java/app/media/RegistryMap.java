/*
 * During class initialization, creates REGISTRY as a new map from CollectionFactory. Strings
 * decoded from three ranges of the table, 0–5, 6–10 and 11–25, each with its own key, feed a
 * HashSet and a TagLogger that are built along the way.
 */
package app.media;

import java.util.HashSet;
import java.util.Map;

public abstract class RegistryMap {
    private static short[] encoded = {11096, 11095, 11074, 11103, 11072, 11091, 5863, 5884, 5883, 5862, 5867, 3502, 3474, 3487, 3463, 3517, 3473, 3468, 3483, 3496, 3483, 3468, 3469, 3479, 3473, 3472};
    public static final Map REGISTRY;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        String[] strArr = CollectionFactory.newStringArray();
        // This store requires newStringArray to return an array with at least one slot. Otherwise
        // class initialization fails with ArrayIndexOutOfBoundsException.
        strArr[0] = decode(0, 6, 11062);
        new HashSet(ArrayFactory2.listOf(decode(6, 11, 5778), strArr, 1));
        // REGISTRY is final, but the map itself is whatever newMap returns.
        REGISTRY = CollectionFactory.newMap();
        new TagLogger(decode(11, 26, 3582));
    }
}
