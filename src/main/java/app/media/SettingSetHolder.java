/*
 * Attempts at class load to create a SettingSet from a decoded 38-character class name via
 * AndroidUtils.newInstanceByName, and always builds SettingSet(0) as fallback. Any Exception in
 * that attempt leaves lookedUp null, so callers need the fallback.
 */
package app.media;

public abstract class SettingSetHolder {
    private static short[] encoded = {913, 925, 927, 988, 917, 925, 925, 917, 926, 919, 988, 898, 896, 925, 902, 925, 912, 903, 916, 988, 959, 915, 898, 948, 923, 919, 926, 918, 929, 913, 922, 919, 927, 915, 948, 903, 926, 926};

    public static final SettingSet lookedUp;
    public static final SettingSet fallback;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        SettingSet instance;
        try {
            instance = (SettingSet) AndroidUtils.newInstanceByName(decodeString(0, 38, 1010));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        fallback = new SettingSet(0);
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        // A limit past the table length throws ArrayIndexOutOfBoundsException, while an offset
        // equal to limit yields an empty string.
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
