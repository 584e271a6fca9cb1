/*
 * Tries at class load to create a SettingMap from a decoded 39-character class name through
 * AndroidUtils.newInstanceByName, keeping it in lookedUp beside a SettingMap(0) in defaultValue.
 * An Exception in creation or casting leaves lookedUp null.
 */
package app.media;

public abstract class SettingMapHolder {
    private static short[] encoded = {1818, 1814, 1812, 1879, 1822, 1814, 1814, 1822, 1813, 1820, 1879, 1801, 1803, 1814, 1805, 1814, 1819, 1804, 1823, 1879, 1852, 1793, 1805, 1820, 1815, 1802, 1808, 1814, 1815, 1834, 1818, 1809, 1820, 1812, 1816, 1855, 1804, 1813, 1813};

    /**
     * Field initializers and static blocks run in source order, so this value exists before the
     * lookup below starts.
     */
    public static final SettingMap defaultValue = new SettingMap(0);
    public static final SettingMap lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        SettingMap instance;
        try {
            instance = (SettingMap) AndroidUtils.newInstanceByName(decodeString(0, 39, 1913));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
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
