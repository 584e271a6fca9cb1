/*
 * Creates a single TagLogger when the class is initialized and publishes it as NAMED. Its tag
 * string is decoded from all 25 table entries.
 */
package app.media;

public abstract class NamedFactory {
    private static short[] encoded = {11301, 11293, 11290, 11291, 11280, 11270, 11294, 11276, 11299, 11280, 11271, 11292, 11283, 11292, 11286, 11284, 11265, 11292, 11290, 11291, 11296, 11265, 11292, 11289, 11270};
    public static final TagLogger NAMED;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        // The tag is decoded once, here, so every user of NAMED shares the same logger instance.
        NAMED = new TagLogger(decode(0, 25, 11381));
    }
}
