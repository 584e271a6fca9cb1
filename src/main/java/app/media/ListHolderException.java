/*
 * Unchecked exception with a fixed message and a list field that its one constructor sets to null.
 */
package app.media;

import java.util.List;

public final class ListHolderException extends RuntimeException {

    private static short[] encodedStrings = {2117, 2157, 2171, 2171, 2153, 2159, 2157, 2088, 2175, 2153, 2171, 2088, 2149, 2145, 2171, 2171, 2145, 2150, 2159, 2088, 2170, 2157, 2169, 2173, 2145, 2170, 2157, 2156, 2088, 2158, 2145, 2157, 2148, 2156, 2171, 2086, 2088, 2088, 2080, 2116, 2145, 2172, 2157, 2088, 2170, 2173, 2150, 2172, 2145, 2149, 2157, 2088, 2155, 2151, 2173, 2148, 2156, 2088, 2150, 2151, 2172, 2088, 2156, 2157, 2172, 2157, 2170, 2149, 2145, 2150, 2157, 2088, 2175, 2144, 2145, 2155, 2144, 2088, 2158, 2145, 2157, 2148, 2156, 2171, 2088, 2175, 2157, 2170, 2157, 2088, 2149, 2145, 2171, 2171, 2145, 2150, 2159, 2081, 2086};
    /**
     * Null for every instance, because the only constructor assigns null.
     */
    public final List pendingItems;

    /**
     * Rebuilds end - start chars, each the stored short at start + index XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ListHolderException() {
        // Uses all 99 stored values with key 2056 as the message.
        super(decodeString(0, 99, 2056));
        this.pendingItems = null;
    }
}
