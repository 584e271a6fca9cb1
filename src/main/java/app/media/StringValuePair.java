/*
 * Creates two StringValue constants at class load from decoded strings: entries 0..2 give a
 * 2-character value for first, entries 2..6 a 4-character value for second, each with its own XOR
 * key.
 */
package app.media;

public abstract class StringValuePair {
    private static short[] encoded = {3141, 3144, 2697, 2692, 2701, 2712};

    public static final StringValue first;
    public static final StringValue second;

    static {
        first = new StringValue(decodeString(0, 2, 3116));
        second = new StringValue(decodeString(2, 6, 2813));
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
