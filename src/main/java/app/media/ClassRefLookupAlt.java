/*
 * Looks up one class by name once, during class initialization, and publishes it as CLASS_REF_ALT.
 * The name comes from XOR-ing all 37 table entries with a single key.
 */
package app.media;

public abstract class ClassRefLookupAlt {
    private static short[] encoded = {49, 61, 63, 124, 53, 61, 61, 53, 62, 55, 124, 34, 32, 61, 38, 61, 48, 39, 52, 124, 23, 42, 38, 55, 60, 33, 59, 61, 60, 0, 55, 53, 59, 33, 38, 32, 43};
    public static final Class CLASS_REF_ALT;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        Class cls;
        try {
            cls = Class.forName(decode(0, 37, 82));
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        CLASS_REF_ALT = cls;
    }
}
