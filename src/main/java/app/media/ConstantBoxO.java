/*
 * Provides a ConstantBox holding one fixed string that is decoded from encodedChars with a single
 * key when the constructor runs.
 */
package app.media;

public final class ConstantBoxO extends ConstantBox {
    private static short[] encodedChars = {10099, 10108, 10102, 10080, 10109, 10107, 10102, 10090, 10044, 10097, 10080, 10103,
            10102, 10103, 10108, 10086, 10107, 10099, 10110, 10081, 10044, 10054, 10059, 10050, 10071, 10061, 10054,
            10075, 10079, 10071, 10077, 10055, 10054, 10061, 10071, 10048, 10048, 10077, 10048};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxO() {
        // Decodes entries 0 up to 39; each construction rebuilds the String rather than caching it
        // in a static field.
        super(decodeChars(0, 39, 10002));
    }

}
