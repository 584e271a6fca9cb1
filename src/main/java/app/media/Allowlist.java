/*
 * Builds a fixed set of two strings once, when the class loads, and exposes it as ALLOWLIST. Each
 * string is decoded from its own slice of encodedStrings with its own key. The class cannot be
 * instantiated, because its constructor always throws.
 */
package app.media;

import java.util.HashSet;

public abstract class Allowlist {
    private static short[] encodedStrings = {(short)6139, (short)6087, (short)6092, (short)6085, (short)6090, (short)6083, (short)6081, (short)6103, (short)6081, (short)6096, (short)1462, (short)1423, (short)1408, (short)1435, (short)1434, (short)1437, (short)1413, (short)1416, (short)1424, (short)1414, (short)1436, (short)1437};
    public static final HashSet ALLOWLIST;

    static {
        HashSet hashSet = CollectionFactory.newHashSet();
        // The two slices, [0,10) and [10,22), are adjacent and together cover all 22 entries, so
        // changing the length of one string means shifting both ranges.
        hashSet.add(decode(0, 10, 6052));
        hashSet.add(decode(10, 22, 1513));
        ALLOWLIST = hashSet;
    }

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public Allowlist() {
        throw ThrowFactory.createAndThrow();
    }
}
