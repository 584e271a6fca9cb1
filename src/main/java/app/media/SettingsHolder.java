package app.media;

public abstract class SettingsHolder {
    private static short[] encoded = {3568, 3573, 3552, 3573, 3564, 3531, 3582, 3578, 3581};
    public static final CompanionConfig Companion = new CompanionConfig(0);

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        // Runs once, on first use of this class. Companion is already set because field
        // initializers run in textual order.
        ConfigInit.load(decode(0, 9, 3476));
    }
}
