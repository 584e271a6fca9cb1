/*
 * Looks up one class by name once, during class initialization, and publishes it as CLASS_REF. The
 * name is rebuilt at run time by XOR-ing all 37 table entries with one fixed key.
 */
package app.media;

public abstract class ClassRefLookup {
    private static short[] encoded = {263, 267, 265, 330, 259, 267, 267, 259, 264, 257, 330, 276, 278, 267, 272, 267, 262, 273, 258, 330, 289, 284, 272, 257, 266, 279, 269, 267, 266, 310, 257, 259, 269, 279, 272, 278, 285};
    public static final Class CLASS_REF;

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
            cls = Class.forName(decode(0, 37, 356));
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        CLASS_REF = cls;
    }
}
